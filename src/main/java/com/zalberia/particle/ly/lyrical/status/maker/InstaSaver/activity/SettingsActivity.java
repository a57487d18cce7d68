/*
 * Runs the settings screen. It loads a banner and, when the stored inAppLevel is above 2, an
 * interstitial; then it sets up the toolbar, the login-only privacy row, the language switch, the
 * download folder text and the row click handlers. AdManager reports a loaded interstitial through
 * the InterstitialCallback methods, which keep it in one of three fields. onBackPressed later
 * shows the first available one, and onAdDismissed clears all three and completes the back press.
 * The interstitial is requested only in onCreate, only when online and past the level gate;
 * otherwise back finishes at once. changeLanguage applies a new locale and opens HomeActivity.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.binding.ActivitySettingsBinding;

import app.ads.AdManager;
import app.ads.PrefsHelper;

import app.downloader.AppPrefs;
import app.downloader.DownloadHelper;
import app.downloader.LanguagePrefs;

import java.util.Locale;

import app.listeners.BackButtonListener;
import app.listeners.ShareClickListener;
import app.listeners.RateClickListener;
import app.listeners.PrivacyClickListener;
import listeners.MoreAppsClickListener;
import listeners.FeedbackClickListener;
import app.listeners.LogoutClickListener;

public class SettingsActivity extends AppCompatActivity implements AdManager.InterstitialCallback {
    public ActivitySettingsBinding binding;
    public SettingsActivity activityContext;
    public LanguagePrefs languagePrefs;
    /**
     * Each of these stays null until its loaded callback stores an ad, and all are cleared again
     * in onAdDismissed. onBackPressed tests them in a fixed order.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = null;
    public com.facebook.ads.InterstitialAd fbInterstitialAd = null;
    public GGInterstitialAd greedyGameInterstitialAd = null;
    /**
     * Each loaded callback only stores the ad; showing it waits for the next back press.
     */
    @Override
    public void onGgAdLoaded(GGInterstitialAd ad) {
        this.greedyGameInterstitialAd = ad;
    }

    @Override
    public void onAdFailed(int code) {

    }

    @Override
    public void onAdMobLoaded(InterstitialAd ad) {
        this.interstitialAd = ad;

    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
        fbInterstitialAd = interstitialAd;

    }

    @Override
    public void onAdDismissed() {

        // Clearing all three means a later back press finds no ad and finishes normally.
        // super.onBackPressed then completes the back press that the ad interrupted.
        interstitialAd = null;
        greedyGameInterstitialAd = null;
        fbInterstitialAd = null;
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The stored string must parse as an integer. With the default "1" the value is 1, which
        // is not above 2, so back goes straight to the normal back press.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {

            // A shown GreedyGame ad skips the others; it reports no close, so back goes on at once.
            // Otherwise AdMob comes first, then Facebook if it is loaded and not invalidated; back
            // waits for onAdDismissed only on these paths.
            if (greedyGameInterstitialAd != null && greedyGameInterstitialAd.a()) {
                greedyGameInterstitialAd.e.m();
                super.onBackPressed();
            } else if (interstitialAd != null) {
                interstitialAd.show(this);
            } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
                fbInterstitialAd.show();

            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        activityContext = SettingsActivity.this;
        languagePrefs = new LanguagePrefs(this);
        if (MyApplication.isNetworkConnected(this)) {

            // Uses the same banner order as the login screen: nativebanner1 (with "true"), then
            // banner1, then fbbanner1. The first non-empty key wins, and with none set no banner
            // loads.
            if (!PrefsHelper.getString(this, "nativebanner1", "").equalsIgnoreCase("")) {
                AdManager manager = new AdManager();
                manager.loadBanner(this, binding.bannerContainer, PrefsHelper.getString(this, "nativebanner1", ""), 0, "true");
            } else if (!PrefsHelper.getString(activityContext, "banner1", "").equalsIgnoreCase("")) {
                AdManager manager = new AdManager();
                manager.loadBanner(this, binding.bannerContainer, PrefsHelper.getString(activityContext, "banner1", ""), 0, "");
            } else if (!PrefsHelper.getString(activityContext, "fbbanner1", "").equalsIgnoreCase("")) {
                AdManager manager = new AdManager();
                manager.loadBanner(this, binding.bannerContainer, PrefsHelper.getString(activityContext, "fbbanner1", ""), 1, "");
            }


            // Uses the same level gate as onBackPressed, so an interstitial is requested only when
            // back may show it. "interstitial1" is preferred, "fbinterstitial1" is used only when
            // it is empty, and this activity receives the loaded ad.
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial1", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {

                    AdManager manager = new AdManager();
                    manager.loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                }
            }
        }


// show the login-only rows only when the IsInstaLogin flag is set
        binding.toolbar.actionButton.setVisibility(View.GONE);
        binding.toolbar.titleText.setVisibility(View.VISIBLE);
        Boolean islogin = AppPrefs.getInstance(SettingsActivity.this).prefs.getBoolean("IsInstaLogin", false);
        if (islogin) {
            binding.privacyButton.setVisibility(View.VISIBLE);
            binding.privacyDivider.setVisibility(View.VISIBLE);
        } else {
            binding.privacyButton.setVisibility(View.GONE);
            binding.privacyDivider.setVisibility(View.GONE);
        }

        binding.toolbar.titleText.setText(activityContext.getResources().getString(R.string.setings_title));

        binding.toolbar.backButton.setOnClickListener(new BackButtonListener(this));

        // null and "no" leave the switch off and "yes" turns it on; any other stored value leaves
        // the switch unchanged.
        if (languagePrefs.getNorwegian() == null) {
            binding.languageSwitch.setChecked(false);
        } else if (languagePrefs.getNorwegian().equals("no")) {
            binding.languageSwitch.setChecked(false);
        } else if (languagePrefs.getNorwegian().equals("yes")) {
            binding.languageSwitch.setChecked(true);
        }
        // Appending "" converts downloadDir to its string form, which shows "null" if the field is
        // unset.
        binding.downloadPathText.setText(DownloadHelper.downloadDir + "");
        binding.shareButton.setOnClickListener(new ShareClickListener(this));
        binding.rateButton.setOnClickListener(new RateClickListener(this));
        binding.privacyButton.setOnClickListener(new PrivacyClickListener(this));
        binding.moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
        binding.feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        binding.logoutButton.setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * Replaces the locale in this activity's resource configuration, then opens HomeActivity; this
     * activity is not finished. Example: lang "en" sets conf.locale to new Locale("en").
     */
    public void changeLanguage(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        startActivity(new Intent(activityContext, HomeActivity.class));
    }
}
