/*
 * Collects each native ad loaded for the category screen into activity.nativeAds.
 */
package app.ui.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalberia.particle.ly.lyrical.status.maker.activity.CategoryActivity;

public class CategoryNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final CategoryActivity activity;
    public CategoryNativeAdLoadedListener(CategoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.nativeAds.add(nativeAd);
        // Ads are inserted only after the loader finishes, so insertNativeAds sees the whole batch
        // instead of running once for each ad.
        if (!activity.adLoader.isLoading()) {
            activity.insertNativeAds();
        }
    }
}
