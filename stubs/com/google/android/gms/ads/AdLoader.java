// Stand-in for Google Mobile Ads (not served by any registry): only the members the app calls. Nothing ever fills.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads nothing: each request reports no fill later on the main looper, and isLoading() is then false; a request for no ads reports nothing. */
public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always false, unlike the SDK, which is true while a request is pending.
     */
    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest request) {
        Later.post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(Later.noFill());
        });
    }

    public void loadAds(AdRequest request, int count) {
        if (count > 0) loadAd(request);
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        /**
         * The listener is ignored, so no native ad is ever delivered.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
