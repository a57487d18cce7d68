// Stand-in for Amazon APS (not served by any registry): only the members the app (and its APS AdMob adapter) calls. Nothing ever fills.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** Renders nothing: fetchAd reports failure later on the main looper. */
public class DTBAdInterstitial {
    private final DTBAdInterstitialListener listener;

    public DTBAdInterstitial(Context context, DTBAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd(Bundle renderingBundle) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(null));
    }

    public void show() {}
}
