/*
 * Shows the privacy policy page in a WebView and, when the device is online, loads one banner and
 * possibly one interstitial for the back press. The banner comes from the first non-empty stored
 * ad key in a fixed order. The interstitial is loaded only when the stored inAppLevel is above 2,
 * and onBackPressed checks the same level before showing it. The AdManager callbacks fill the
 * three ad fields, and onAdDismissed clears them and finishes the back navigation that a shown ad
 * put off.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ads.PrefsHelper;

public class PrivacyPolicy extends AppCompatActivity implements AdManager.InterstitialCallback {

    public WebView webView;

    /**
     * Each of these stays null until its load callback arrives, and onBackPressed tests for null
     * before use, so a back press before any load simply leaves the screen.
     */
    public InterstitialAd interstitialAd = null;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd = null;
    public com.greedygame.core.interstitial.general.GGInterstitialAd ggInterstitialAd = null;

    @Override public void onGgAdLoaded(com.greedygame.core.interstitial.general.GGInterstitialAd ad) { ggInterstitialAd = ad; }
    @Override public void onAdMobLoaded(InterstitialAd ad) { interstitialAd = ad; }
    @Override public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) { facebookInterstitialAd = ad; }
    /**
     * Clearing all three means a later back press goes straight through instead of reusing a spent
     * ad. super.onBackPressed is called rather than this class's override, so the ad checks do not
     * run a second time.
     */
    @Override public void onAdDismissed() {
        interstitialAd = null;
        ggInterstitialAd = null;
        facebookInterstitialAd = null;
        super.onBackPressed();
    }
    /**
     * A failed load leaves its field null, so the next back press takes the plain branch.
     */
    @Override public void onAdFailed(int adType) {}

    @Override
    public void onBackPressed() {
        // With no stored value the default "1" parses to 1, which is not above 2, so no ad is
        // shown. A stored value that is not an integer makes parseInt throw.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            // A shown GreedyGame ad skips the others; it reports no close, so back goes on at once.
            // Otherwise AdMob takes priority over Facebook. While either is showing,
            // super.onBackPressed is deferred until onAdDismissed.
            if (ggInterstitialAd != null && ggInterstitialAd.a()) {
                ggInterstitialAd.e.m();
                super.onBackPressed();
            } else if (interstitialAd != null) {
                interstitialAd.show(this);
            } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded() && !facebookInterstitialAd.isAdInvalidated()) {
                facebookInterstitialAd.show();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The flag is set before super.onCreate and setContentView, so the window is secure from
        // its first frame. It blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        AppUtils.trackScreen("PrivacyPolicy",this);

        // The back icon goes through onBackPressed, so it gets the same ad check as the system
        // back key.
        ImageView backView= (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // privacyPolicyUrl is filled from the remote config that SplashActivity reads. The page
        // loads whether or not the network check below passes.
        webView.loadUrl(AppPaths.privacyPolicyUrl);

        if (MyApplication.isNetworkConnected(PrivacyPolicy.this)) {
            RelativeLayout bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);

            // The first non-empty key wins, in the order awsbanner1, nativebanner3, banner3,
            // fbbanner3. For example, if awsbanner1 is empty and nativebanner3 holds "x",
            // loadBanner gets ("x", 0, "true") and the later keys are never read. If all four are
            // empty, no banner loads.
            if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(PrivacyPolicy.this, bannerAdContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", ""), 2, "");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(PrivacyPolicy.this, bannerAdContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner3", ""), 0, "true");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("banner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(PrivacyPolicy.this, bannerAdContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("banner3", ""), 0, "");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbbanner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(PrivacyPolicy.this, bannerAdContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbbanner3", ""), 1, "");
            }


            // interstitial3 is tried before fbinterstitial3. This activity is passed as the
            // callback, so the loaded ad lands in the fields that onBackPressed reads.
            if (Integer.parseInt(getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("inAppLevel", "1")) > 2) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(PrivacyPolicy.this, PrefsHelper.getString(getApplicationContext(), "interstitial3", ""), 0, PrivacyPolicy.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(PrivacyPolicy.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", ""), 1, PrivacyPolicy.this);
                }
            }
        }
    }
}
