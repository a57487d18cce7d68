/*
 * Queues each native ad that arrives in the owner's pendingNativeAds, and calls insertAdsEvenly
 * only once adLoader reports it is no longer loading.
 */
package app.home;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdListener3 implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final VideoHomeFragment owner;
    public NativeAdListener3(VideoHomeFragment fragment) { owner = fragment; }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        owner.pendingNativeAds.add(nativeAd);
        if (owner.adLoader.isLoading()) return;
        VideoHomeFragment.insertAdsEvenly(owner);
    }
}
