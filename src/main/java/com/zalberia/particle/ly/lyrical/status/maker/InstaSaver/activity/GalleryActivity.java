/*
 * Hosts the saved-media gallery as two tabs, images and videos, under a toolbar whose back button
 * goes to GalleryMenuListener. onCreate first applies the stored locale. When online, it loads a
 * banner and an interstitial, then builds the tab pager. On a back press above inAppLevel 2 a
 * stored interstitial is shown, and exitRequested lets onAdDismissed finish the exit once it
 * closes.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import app.gallery.ui.FollowingPagerAdapter;
import app.binding.ActivityGalleryBinding;
import app.downloader.DownloadHelper;
import app.feed.ImageFragment;
import app.feed.VideoFragment;
import app.listeners.GalleryMenuListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.util.Locale;

public class GalleryActivity extends AppCompatActivity implements AdManager.InterstitialCallback {
    public ActivityGalleryBinding binding;
    public GalleryActivity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);
        activity = this;
        // The language code is read from AppLangPref under the key "en" and defaults to "en".
        // Strings fetched after the update, like the tab and toolbar titles, use that locale.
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
        // The first non-empty banner id wins: nativebanner1 is read straight from MY_PREFS, and
        // banner1 and fbbanner1 through PrefsHelper.
        if (new DownloadHelper(this).isNetworkConnected()) {
            if (!getSharedPreferences("MY_PREFS",0).getString("nativebanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, binding.bannerContainer,getSharedPreferences("MY_PREFS",0).getString("nativebanner1",""),0,"true");
            } else if (!PrefsHelper.getString(activity, "banner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(activity, binding.bannerContainer,PrefsHelper.getString(activity, "banner1",""),0,"");
            } else if (!PrefsHelper.getString(activity, "fbbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(activity, binding.bannerContainer,PrefsHelper.getString(activity, "fbbanner1",""),1,"");
            }
            // Interstitials load unless inAppLevel, default "1", parses to 0 or less; the stored
            // ad reaches the fields through the loader callbacks.
            if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial1",""),0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1",""),1, this);
                }
            }
        }
        // Fragments and titles are appended in matching order, so tab 0 is images and tab 1 is
        // videos. This behavior flag resumes only the visible tab's fragment.
        FollowingPagerAdapter pagerAdapter = new FollowingPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        ImageFragment oneFragment = new ImageFragment();
        String oneTitle = activity.getResources().getString(R.string.image);
        pagerAdapter.fragmentList.add(oneFragment);
        pagerAdapter.titleList.add(oneTitle);
        VideoFragment twoFragment = new VideoFragment();
        String twoTitle = activity.getResources().getString(R.string.video);
        pagerAdapter.fragmentList.add(twoFragment);
        pagerAdapter.titleList.add(twoTitle);
        binding.viewPager.setAdapter(pagerAdapter);

        // Tab labels come from the adapter's titles, so this call follows setAdapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The toolbar shows only its title text; its action button is hidden on this screen.
        binding.toolbar.actionButton.setVisibility(View.GONE);
        binding.toolbar.titleText.setVisibility(View.VISIBLE);

        binding.toolbar.titleText.setText(activity.getResources().getString(R.string.gallery_title));

        binding.toolbar.backButton.setOnClickListener(new GalleryMenuListener(GalleryActivity.this));

    }


    @Override
    public void onAdFailed(int errorCode) {

    }

    /**
     * Clears every stored ad so none is shown twice, then finishes a pending back-press exit.
     */
    @Override
    public void onAdDismissed() {
        adMobInterstitial = null;
        ggInterstitial = null;
        fbInterstitial = null;

        if (exitRequested) {
            exitRequested = false;
            // super skips the overridden onBackPressed, which would set exitRequested again and
            // look for another ad.
            super.onBackPressed();
        }
    }

    /**
     * Filled by the loader callbacks and cleared together in onAdDismissed.
     */
    public GGInterstitialAd ggInterstitial = null;
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;
    /**
     * True from a back press until the real exit runs.
     */
    public boolean exitRequested = false;

    @Override
    public void onBackPressed() {
        exitRequested = true;

        // Above level 2 an ad is offered before leaving; exit then happens in onAdDismissed, or at
        // once when no ad is ready. A shown GreedyGame ad skips the others; it reports no close, so
        // exit happens at once.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            if (ggInterstitial != null&&ggInterstitial.a()) {
                ggInterstitial.e.m();
                if (exitRequested) {
                    exitRequested = false;
                    super.onBackPressed();
                }
            } else if (adMobInterstitial != null ) {
                // The exit is left to onAdDismissed once the AdMob ad closes.
                adMobInterstitial.show(this);
            } else {
                if (fbInterstitial != null&&fbInterstitial.isAdLoaded()&&!fbInterstitial.isAdInvalidated()) {
                    // A Facebook ad counts only if loaded and not invalidated; with none ready the
                    // exit runs at once.
                    fbInterstitial.show();
                } else {
                    if (exitRequested) {
                        exitRequested = false;
                        super.onBackPressed();
                    }
                }
            }


        } else {
            // Levels 0 to 2, including the default "1", leave without an ad.
            super.onBackPressed();
        }
    }

    /**
     * Each loader callback keeps the latest ad of its network for the next back press.
     */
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
}
