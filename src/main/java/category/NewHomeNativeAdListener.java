/*
 * Gathers native ads for the home screen into nativeAds and calls insertNativeAds once the loader
 * is no longer loading, so the batch is placed together rather than one ad at a time.
 */
package category;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;

public class NewHomeNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final NewHomeActivity activity;

    public NewHomeNativeAdListener(NewHomeActivity newHomeActivity) {
        this.activity = newHomeActivity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.activity.nativeAds.add(nativeAd);
        if (!this.activity.nativeAdLoader.isLoading()) {
            this.activity.insertNativeAds();
        }
    }
}
