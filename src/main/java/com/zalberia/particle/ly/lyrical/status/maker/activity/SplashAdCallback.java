package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.os.Handler;

import b8.DelayedStartTask;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Whether the splash ad fails to show or is dismissed, the next screen starts 100 ms later.
 */
public class SplashAdCallback extends FullScreenContentCallback {


    /**
     * Holds the splash, which is passed to DelayedStartTask.
     */
    public final SplashActivity splashActivityRef;

    public SplashAdCallback(SplashActivity activity) {
        splashActivityRef = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Set the ad reference to null so you don't show the ad a second time.
        SplashActivity.appOpenAd = null;

        new Handler().postDelayed(new DelayedStartTask(splashActivityRef),
                100);

    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the ad reference to null so you don't show the ad a second time.
        SplashActivity.appOpenAd = null;

        new Handler().postDelayed(new DelayedStartTask(splashActivityRef),
                100);
    }

}
