// Stand-in for Facebook Audience Network (not served by any registry): only the members the app calls. Nothing ever fills.
package com.facebook.ads;

import android.content.Context;

/** Loads nothing: loadAds() reports no fill later on the main looper. */
public class NativeAdsManager {
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {}

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Audience Network, requests nothing; each call just posts NO_FILL later.
     */
    public void loadAds() {
        Later.post(() -> {
            if (listener != null) listener.onAdError(AdError.NO_FILL);
        });
    }

    public int getUniqueNativeAdCount() {
        return 0;
    }

    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
