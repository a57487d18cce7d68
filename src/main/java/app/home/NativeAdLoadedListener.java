/*
 * Collects each loaded native ad in the fragment's pending list and, once the ad loader is no
 * longer loading, asks the fragment to insert the pending ads.
 */
package app.home;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final VideoHomeFragment fragment;

    public NativeAdLoadedListener(VideoHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.fragment.pendingNativeAds.add(nativeAd);
        if (!this.fragment.adLoader.isLoading()) {
            this.fragment.insertPendingAds();
        }
    }
}
