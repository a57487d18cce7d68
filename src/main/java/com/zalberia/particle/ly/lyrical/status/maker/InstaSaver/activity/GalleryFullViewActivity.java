/*
 * Shows saved files full-screen in a pager with next, previous, delete and share buttons, starting
 * at the position passed in the intent. It applies the stored locale. When online, it loads a
 * banner and, above inAppLevel 2, one full-screen ad for the back press. imageFiles is shared with
 * the adapter, and deleteImage shrinks it and leaves the screen once it is empty. onBackPressed
 * prefers an app-open ad, then a GreedyGame, AdMob or Facebook interstitial, and exitRequested
 * lets either dismissal callback finish the exit.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import adapters.GalleryFullPagerAdapter;
import app.binding.ActivityGalleryFullViewBinding;
import app.downloader.DownloadHelper;
import app.listeners.GalleryFullDeleteListener;
import app.listeners.GalleryFullNextListener;
import app.listeners.GalleryFullPageListener;
import app.listeners.GalleryFullPrevListener;
import listeners.ShareClickListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class GalleryFullViewActivity extends AppCompatActivity implements  AdManager.AppOpenCallback, AdManager.InterstitialCallback{
    /**
     * Position used when the intent carries no "Position" extra.
     */
    public static final int DEFAULT_POSITION = 0;
    public ActivityGalleryFullViewBinding binding;
    public GalleryFullViewActivity activity;
    public GalleryFullPagerAdapter pagerAdapter;
    /**
     * Files shown by the pager; deleteImage removes entries here, then notifies the adapter.
     */
    public ArrayList<File> imageFiles;

    public int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_full_view);
        activity = this;
        // The language code is read from AppLangPref under the key "en" and defaults to "en";
        // later string lookups use it.
        SharedPreferences sharedPref = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        String lang = sharedPref.getString("en", null);
        if (lang == null) {
            lang = "en";
        }
        Locale localeNew = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = localeNew;
        res.updateConfiguration(conf, dm);

        // Without extras, imageFiles stays null and currentPosition stays 0.
        if (getIntent().getExtras() != null) {
            imageFiles = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
            currentPosition = getIntent().getIntExtra("Position", DEFAULT_POSITION);
        }


        if (MyApplication.isNetworkConnected(GalleryFullViewActivity.this)) {
            if (!getSharedPreferences("MY_PREFS",0).getString("nativebanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(GalleryFullViewActivity.this, binding.bannerContainer,getSharedPreferences("MY_PREFS",0).getString("nativebanner1",""),0,"true");
            } else if (!PrefsHelper.getString(activity, "banner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(activity, binding.bannerContainer,PrefsHelper.getString(activity, "banner1",""),0,"");
            } else if (!PrefsHelper.getString(activity, "fbbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(activity, binding.bannerContainer,PrefsHelper.getString(activity, "fbbanner1",""),1,"");
            }

            // Above level 2, only one full-screen ad is loaded, the first non-empty in the order
            // appopen3, appopen2, interstitial1, fbinterstitial1.
            if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1")) > 2) {
                if (!getSharedPreferences("MY_PREFS",0).getString("appopen3", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(activity, getSharedPreferences("MY_PREFS",0).getString("appopen3",""), GalleryFullViewActivity.this);
                } else if (!getSharedPreferences("MY_PREFS",0).getString("appopen2", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(activity, getSharedPreferences("MY_PREFS",0).getString("appopen2",""), GalleryFullViewActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial1",""),0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1",""),1, this);
                }
            }
        }

        pagerAdapter = new GalleryFullPagerAdapter(GalleryFullViewActivity.this, imageFiles, activity);
        binding.viewPager.setAdapter(pagerAdapter);
        // Comes after setAdapter so the requested page exists.
        binding.viewPager.setCurrentItem(currentPosition);
        // setOnPageChangeListener replaces any earlier listener instead of adding one.
        binding.viewPager.setOnPageChangeListener(new GalleryFullPageListener(GalleryFullViewActivity.this));

        binding.btnNext.setOnClickListener(new GalleryFullNextListener(GalleryFullViewActivity.this));
        binding.btnPrev.setOnClickListener(new GalleryFullPrevListener(GalleryFullViewActivity.this));
        binding.btnDelete.setOnClickListener(new GalleryFullDeleteListener(GalleryFullViewActivity.this));
        binding.btnShare.setOnClickListener(new ShareClickListener(GalleryFullViewActivity.this));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button goes through onBackPressed, so it gets the same ad handling as
        // the system back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onAdFailed(int errorCode) {

    }

    /**
     * Both dismissal callbacks clear every stored ad, including the app-open one, then complete a
     * pending exit.
     */
    @Override
    public void onAdDismissed2() {
        adMobInterstitial = null;
        ggInterstitial = null;
        fbInterstitial = null;
        appOpenAd = null;

        if (exitRequested) {
            exitRequested = false;
            super.onBackPressed();
        }
    }

    @Override
    public void onAdDismissed() {
        adMobInterstitial = null;
        ggInterstitial = null;
        fbInterstitial = null;
        appOpenAd = null;

        if (exitRequested) {
            exitRequested = false;
            super.onBackPressed();
        }
    }

    public GGInterstitialAd ggInterstitial = null;
    /**
     * Set by onAdLoaded2 and given precedence over every interstitial in onBackPressed.
     */
    public AppOpenAd appOpenAd = null;
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;
    /**
     * True from a back press until the real exit runs.
     */
    public boolean exitRequested = false;

    @Override
    public void onBackPressed() {
        exitRequested = true;

        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            // A stored app-open ad is shown only if it carries a full-screen content callback, and
            // it is tried before any interstitial.
            if(appOpenAd != null){
                if (appOpenAd.getFullScreenContentCallback() != null) {
                    appOpenAd.show(GalleryFullViewActivity.this);
                }
            }
         else {
            // Same order as the other screens: GreedyGame, then AdMob, then Facebook; AdMob and
            // Facebook leave the exit to a dismissal callback.
            if (ggInterstitial != null&&ggInterstitial.a()) {
                ggInterstitial.e.m();
                if (exitRequested) {
                    exitRequested = false;
                    super.onBackPressed();
                }
            } else if (adMobInterstitial != null ) {
                adMobInterstitial.show(this);
            } else {
                if (fbInterstitial != null&&fbInterstitial.isAdLoaded()&&!fbInterstitial.isAdInvalidated()) {
                    fbInterstitial.show();
                } else {
                    if (exitRequested) {
                        exitRequested = false;
                        super.onBackPressed();
                    }
                }
            }
        }


        } else {
            // Levels 0 to 2, including the default "1", leave without an ad.
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = this;
    }

    @Override
    public void onGgAdLoaded(GGInterstitialAd ad) {
        ggInterstitial = ad;
    }

    @Override
    public void onAdMobLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        adMobInterstitial = ad;
    }


    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) {
        fbInterstitial = ad;
    }


    /**
     * Receives the loaded app-open ad for the next back press.
     */
    @Override
    public void onAdLoaded2(AppOpenAd ad) {
        appOpenAd = ad;
    }


    /**
     * Removes the entry at position from the list and refreshes the pager, then shows a toast; the
     * file on disk is not touched here. position must be a valid index, or remove throws. When the
     * last file is gone, onBackPressed runs, so an ad may be shown before the screen closes.
     */
    public void deleteImage(int position) {
        imageFiles.remove(position);
        pagerAdapter.notifyDataSetChanged();
        DownloadHelper.showToast(activity, getResources().getString(R.string.file_deleted));
        if (imageFiles.size() == 0) {
            GalleryFullViewActivity.this.onBackPressed();
        }
    }
}
