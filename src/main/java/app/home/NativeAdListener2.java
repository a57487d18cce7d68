/*
 * Adds each loaded native ad to the owner fragment's pendingNativeAds. Once the owner's adLoader
 * reports that no request is still loading, it passes the owner and this ad to
 * VideoHomeFragment.insertSearchAds.
 */
package app.home;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdListener2 implements NativeAd.OnNativeAdLoadedListener {

    public final VideoHomeFragment owner;

    public NativeAdListener2(VideoHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        owner.pendingNativeAds.add(nativeAd);
        if (!owner.adLoader.isLoading()) {
            VideoHomeFragment.insertSearchAds(owner, nativeAd);
        }
    }
}
