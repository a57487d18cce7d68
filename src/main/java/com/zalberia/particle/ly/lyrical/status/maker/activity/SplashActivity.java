/*
 * Launch screen that waits for remote configuration and a start-up ad before opening the next
 * activity. onCreate picks the target intent, starts the splash images, and, when online, reads a
 * Firebase node once, copies every entry into PrefsHelper and fills AdConfig and AppPaths from it.
 * An app-open ad is tried first; its failure, or an empty key, leads to showInterstitialOrProceed,
 * whose load callbacks reach proceedToNext. isResumed is set by onResume and cleared by onPause,
 * onDestroy and proceedToNext, so a load callback moves on only while the screen is in front.
 * Offline, MobileAds is initialized and a DelayedStartTask is posted instead.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import b8.DelayedStartTask;

import com.amazon.device.ads.AdRegistration;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.h3_2;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ads.PrefsHelper;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import z8.AdConfig;

public class SplashActivity extends AppCompatActivity implements AdManager.InterstitialCallback, OSSubscriptionObserver {

    public Activity activity;
    public ImageView bgBackView, bgFrontView, bgCenterView;
    /**
     * Set once in onCreate. Each launch path starts it and then calls finishAffinity.
     */
    public Intent main;

    public String videoId = null;
    /**
     * Being static, the last loaded app-open ad is kept beyond this activity instance.
     */
    public static AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public boolean isResumed = true;

    // State tracking for sequence
    public InterstitialAd admobInterstitial = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial = null;
    public com.greedygame.core.interstitial.general.GGInterstitialAd ggInterstitial = null;

    /**
     * An ad that loads while the screen is paused is stored, but proceedToNext is not called for
     * it.
     */
    @Override public void onGgAdLoaded(com.greedygame.core.interstitial.general.GGInterstitialAd ad) {
        ggInterstitial = ad;
        if (isResumed) proceedToNext();
    }

    @Override public void onAdMobLoaded(InterstitialAd ad) {
        admobInterstitial = ad;
        if (isResumed) proceedToNext();
    }

    @Override public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) {
        facebookInterstitial = ad;
        if (isResumed) proceedToNext();
    }

    @Override 
    public void onAdFailed(int adType) {
        // A failed load still moves on; with no usable ad stored, proceedToNext takes the
        // direct-launch branch.
        if (isResumed) proceedToNext();
    }

    @Override
    public void onAdDismissed() {
        admobInterstitial = null;
        ggInterstitial = null;
        facebookInterstitial = null;
        // finishAffinity closes this activity and those below it in the task, so back from the
        // next screen does not return to the splash.
        if (main != null) {
            startActivity(main);
            finishAffinity();
        }
    }

    /**
     * isResumed is cleared before showing so a second ad callback cannot trigger another show or a
     * duplicate navigation. Precedence is AdMob, then Facebook, then a direct launch. A shown
     * GreedyGame ad skips the others; it reports no close, so the launch follows at once.
     */
    public void proceedToNext() {
        isResumed = false;
        if (ggInterstitial != null && ggInterstitial.a()) {
            ggInterstitial.b();
            if (main != null) {
                startActivity(main);
                finishAffinity();
            }
        } else if (admobInterstitial != null) {
            admobInterstitial.show(this);
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.show();
        } else {
            if (main != null) {
                startActivity(main);
                finishAffinity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Keeps the screen on while the splash waits for the network, and lets the window draw its
        // own status bar background once translucency is cleared.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        setContentView(R.layout.activity_splash);

        activity = this;
        bgBackView = (ImageView) findViewById(R.id.iv_bgback);
        bgFrontView = (ImageView) findViewById(R.id.iv_bgfront);
        AdRegistration.getInstance("AMAZON_APP_KEY_PLACEHOLDER", getApplicationContext());
        h3_2.n = new h3_2.t_2() {};

        if (h3_2.o) h3_2.j();

        // A tapped push notification opens the app with its data; its video_id opens that template.
        videoId = getIntent().getStringExtra("video_id");
        // With no video_id extra, the home screen is the target.
        if (videoId == null) {
            main = new Intent(this, NewHomeActivity.class);
        } else {
            main = new Intent(this, NotificationDetailsActivity.class).putExtra("video_id", videoId);
        }

        h3_2.d(this);
        Glide.with(this).load(R.drawable.bg_back).into(bgBackView);
        Glide.with(this).load(R.drawable.bg_front).into(bgFrontView);
        bgCenterView = (ImageView) findViewById(R.id.iv_bgcenter);
        Glide.with(this).load(R.drawable.couple).into(bgCenterView);
        bgCenterView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.uptodown));

        // Stores the display name of the default time zone under "Tdisplay".
        PrefsHelper.putString(this, "Tdisplay", TimeZone.getDefault().getDisplayName());

        try {
            // Each signature is hashed with SHA-1 and Base64-encoded without newlines; the server
            // gets it as auth_key. With several signers, only the last one's hash is kept.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The version code is written once per signature, always with the same value. Any
            // exception is swallowed, so the splash goes on with authKey left as it was.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                AppPaths.authKey = new String(Base64.encode(md.digest(), Base64.DEFAULT)).replace("\n", "").trim();
                PrefsHelper.putString(this, "appversion", "" + info.versionCode);
            }
        } catch (Exception ignored) {
        }

        if (MyApplication.isNetworkConnected(SplashActivity.this)) {
            // onResume, which runs after onCreate, sets this back to true, so callbacks that
            // arrive once the screen is in front can still proceed.
            isResumed = false;
            // Reads the node once and keeps no listener attached afterwards.
            FirebaseDatabase.getInstance().getReference().child("LYLYLite").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError error) {
                    // Only a toast is shown on cancel; no launch path starts from here.
                    Toast.makeText(activity, "Check Internet", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    try {
                        // If the value is null or not a map, the exception is caught and the copy
                        // is skipped, leaving earlier stored prefs in place. Each value is stored
                        // via toString, so numbers are kept as text.
                        Map<String, String> map = (Map<String, String>) snapshot.getValue();
                        for (Map.Entry mapElement : map.entrySet()) {
                            PrefsHelper.putString(activity, mapElement.getKey().toString(), mapElement.getValue().toString());
                        }
                    } catch (Exception e) {}

                    // Set to 1 when interstitial1 is non-empty, otherwise 0; for example, "abc"
                    // gives 1 and "" gives 0.
                    AdConfig.interstitialEnabled = !PrefsHelper.getString(activity, "interstitial1", "").equalsIgnoreCase("") ? 1 : 0;
                    String appOpen = PrefsHelper.getString(activity, "appopen1", "");
                    int timeout = AdConfig.adTimeout;
                    AdConfig.bannerId = PrefsHelper.getString(activity, "banner1", "");
                    AdConfig.interstitialId = PrefsHelper.getString(activity, "interstitial1", "");
                    AdConfig.nativeId = PrefsHelper.getString(activity, "native1", "");
                    AdConfig.fbInterstitialEnabled = !PrefsHelper.getString(activity, "fbinterstitial1", "").equalsIgnoreCase("") ? 1 : 0;
                    AdConfig.fbBannerId = PrefsHelper.getString(activity, "fbbanner1", "");
                    String fbi = PrefsHelper.getString(activity, "fbnative2", "");
                    AdConfig.fbInterstitialId = PrefsHelper.getString(activity, "fbinterstitial1", "");
                    AdConfig.fbNativeId = PrefsHelper.getString(activity, "fbnative1", "");
                    // These are read back from prefs, so if the copy above failed they hold values
                    // from an earlier launch, or "" on the first run.
                    AppPaths.baseUrl = PrefsHelper.getString(activity, "baseUrl", "");
                    AppPaths.apiUrl = PrefsHelper.getString(activity, "apiUrl", "");
                    AppPaths.privacyPolicyUrl = PrefsHelper.getString(activity, "privacypolicy", "");
                    AppPaths.mediaBaseUrl = PrefsHelper.getString(activity, "mediaBaseUrl", "");

                    // A non-empty appopen1 key loads an app-open ad; otherwise the interstitial
                    // path runs directly.
                    if (!PrefsHelper.getString(activity, "appopen1", "").equalsIgnoreCase("")) {
                        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                // A failed app-open load falls back to the interstitial path.
                                showInterstitialOrProceed(SplashActivity.this);
                            }

                            @Override
                            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                                super.onAdLoaded(appOpenAd);
                                SplashActivity.appOpenAd = appOpenAd;
                                if (appOpenAd != null) {
                                    // The callback is attached before show, so the ad's
                                    // full-screen events reach SplashAdCallback.
                                    SplashAdCallback fullScreenCallback = new SplashAdCallback(SplashActivity.this);
                                    appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                                    appOpenAd.show(activity);
                                } else {
                                    showInterstitialOrProceed(SplashActivity.this);
                                }
                            }
                        };
                        AdRequest request1 = new AdRequest.Builder().build();
                        // The argument 1 is the AdMob value for portrait app-open ad orientation.
                        AppOpenAd.load(activity, PrefsHelper.getString(activity, "appopen1", ""), request1, 1, loadCallback);
                    } else {
                        showInterstitialOrProceed(SplashActivity.this);
                    }
                }
            });
        } else {
            // The completion listener is empty, so nothing waits for initialization to finish.
            MobileAds.initialize(SplashActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // Posts the task to the main thread's Handler with a 100 ms delay.
            new Handler().postDelayed(new DelayedStartTask(this), 100);
        }
    }

    /**
     * Static and taking the activity explicitly so the anonymous Firebase and app-open callbacks
     * can call it. The interstitial's load callbacks lead on to proceedToNext; without an
     * interstitial1 key, the target opens at once. When hasInternet returns false, neither branch
     * runs and this method starts nothing.
     */
    public static void showInterstitialOrProceed(SplashActivity activity) {
        if (AppUtils.hasInternet(activity)) {
            if (!PrefsHelper.getString(activity, "interstitial1", "").equalsIgnoreCase("")) {
                new AdManager().loadInterstitial(activity, PrefsHelper.getString(activity, "interstitial1", ""), 0, activity);
            } else {
                activity.startActivity(activity.main);
                activity.finishAffinity();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag here stops a late ad callback from launching the next screen from a
        // destroyed activity.
        isResumed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets load callbacks go on to proceedToNext again while the screen is in front.
        isResumed = true;
    }

    @Override
    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {

    }

}
