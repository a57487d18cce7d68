/*
 * Shows the image named by the "path" intent extra, fills the ad slot with one banner and may
 * preload one full-screen ad that is shown when the user leaves. onCreate chooses the ad sources
 * from stored preference keys. The AdManager callbacks store whatever loads in the four ad fields,
 * and onBackPressed reads those fields. Both dismiss callbacks clear them and finish through
 * super.onBackPressed. A full-screen ad can appear only if onCreate started its load and the load
 * callback ran before the back press.
 */
package com.zalberia.particle.ly.lyrical.status.maker.wa;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.PrefsHelper;

public class ImagePreviewActivity extends AppCompatActivity implements AdManager.InterstitialCallback, AdManager.AppOpenCallback{
    public String imagePath;
    public ImageView previewImage;
    public Activity activity;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = null;
    public com.facebook.ads.InterstitialAd fbInterstitialAd = null;
    public com.greedygame.core.interstitial.general.GGInterstitialAd ggInterstitialAd;
    public AppOpenAd appOpenAd = null;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_imagepreview);
        activity = this;
        previewImage = (ImageView) findViewById(R.id.iv_preview);
        imagePath = getIntent().getStringExtra("path");
        Glide.with(this).load(imagePath).into(previewImage);
        RelativeLayout adLayout = findViewById(R.id.rl_adview);

        // A non-empty "awsbanner1" key wins and is loaded with type 2 without checking the
        // network. In that branch no full-screen ad is ever requested, so every later back press
        // falls through to a plain finish.
        if (!PrefsHelper.getString(ImagePreviewActivity.this, "awsbanner1", "").equalsIgnoreCase("")) {
            new AdManager().loadBanner(ImagePreviewActivity.this, adLayout, PrefsHelper.getString(ImagePreviewActivity.this, "awsbanner1", ""), 2,"");
        } else {
            if (MyApplication.isNetworkConnected(ImagePreviewActivity.this)) {
                // Only the first non-empty key of nativebanner1, banner1 and fbbanner1 is used;
                // the type argument is 0 for the first two and 1 for the last. When all three are
                // empty, no banner loads.
                if (!PrefsHelper.getString(ImagePreviewActivity.this, "nativebanner1", "").equalsIgnoreCase("")) {
                    new AdManager().loadBanner(activity, adLayout, PrefsHelper.getString(activity, "nativebanner1", ""), 0, "");
                } else if (!PrefsHelper.getString(activity, "banner1", "").equalsIgnoreCase("")) {
                    new AdManager().loadBanner(activity, adLayout, PrefsHelper.getString(activity, "banner1", ""), 0, "");
                } else if (!PrefsHelper.getString(activity, "fbbanner1", "").equalsIgnoreCase("")) {
                    new AdManager().loadBanner(activity, adLayout, PrefsHelper.getString(activity, "fbbanner1", ""), 1, "");
                }

                // The level defaults to "1" when the key is absent, so nothing full-screen is
                // preloaded, while a stored "3" passes. A value that is not a whole number makes
                // parseInt throw, here and in onBackPressed.
                if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1")) > 2) {

                    // App-open keys are tried before interstitial ones, appopen3 before appopen2.
                    // At most one load starts, and this activity receives its result as the
                    // callback.
                    if (!PrefsHelper.getString(ImagePreviewActivity.this, "appopen3", "").equalsIgnoreCase("")) {
                        new AdManager().loadAppOpenAd(this, PrefsHelper.getString(ImagePreviewActivity.this, "appopen3", ""), this);
                    } else if (!PrefsHelper.getString(ImagePreviewActivity.this, "appopen2", "").equalsIgnoreCase("")) {
                        new AdManager().loadAppOpenAd(this, PrefsHelper.getString(ImagePreviewActivity.this, "appopen2", ""), this);
                    } else if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                        new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial1", ""), 0, this);
                    } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                        new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                    }
                }
            }
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * A failed load leaves the matching field null, so onBackPressed skips that ad.
     */
    @Override
    public void onAdFailed(int network) {
    }

    @Override
    public void onGgAdLoaded(com.greedygame.core.interstitial.general.GGInterstitialAd ggInterstitialAd) {
        this.ggInterstitialAd = ggInterstitialAd;
    }

    @Override
    public void onAdMobLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitial) {
        interstitialAd = interstitial;
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onAdDismissed2() {
        // Clearing every ad field before finishing keeps a spent ad from being shown by a later
        // back press.
        interstitialAd = null;
        ggInterstitialAd = null;
        fbInterstitialAd = null;
        appOpenAd = null;
        super.onBackPressed();
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitial) {
        fbInterstitialAd = interstitial;
    }

    @Override
    public void onAdDismissed() {
        // Same clean-up as onAdDismissed2; either callback completes the back press that the shown
        // ad deferred.
        interstitialAd = null;
        ggInterstitialAd = null;
        fbInterstitialAd = null;
        appOpenAd = null;
        super.onBackPressed();
    }

    @Override
    public void onAdLoaded2(AppOpenAd ad) {
        appOpenAd = ad;
    }


    /**
     * Leaving is deferred to the ad's dismiss callback whenever an ad other than GreedyGame is
     * shown. An app-open ad takes priority over every interstitial.
     */
    @Override
    public void onBackPressed() {
        // The level is read again at each press rather than cached, so the gate follows the value
        // stored at that moment.
        if (Integer.parseInt(PrefsHelper.getString(ImagePreviewActivity.this, "inAppLevel", "1")) > 2) {
            if (appOpenAd != null) {
                // If an app-open ad is present but has no content callback set, nothing happens
                // and the activity stays open.
                if (appOpenAd.getFullScreenContentCallback() != null) {
                    appOpenAd.show(ImagePreviewActivity.this);
                }
            } else {
                // A shown GreedyGame ad skips the others; it reports no close, so the activity
                // finishes at once.
                if (ggInterstitialAd != null && ggInterstitialAd.a()) {
                    ggInterstitialAd.e.m();
                    super.onBackPressed();
                } else if (interstitialAd != null) {
                    interstitialAd.show(ImagePreviewActivity.this);
                } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
                    fbInterstitialAd.show();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A match goes through onBackPressed, so the ad gate also applies to this item; the result
        // of super is returned either way.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
