/*
 * Passes a loaded native ad to HomeActivity.addAdToFeed only when nativeAdLoader reports it has
 * finished loading. Ads delivered while the batch is still in progress are not added by this
 * listener.
 */
package app.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public class HomeNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final HomeActivity activity;

    public HomeNativeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (!activity.nativeAdLoader.isLoading()) {
            activity.addAdToFeed(nativeAd);
        }
    }
}
