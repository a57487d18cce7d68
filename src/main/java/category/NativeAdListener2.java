/*
 * Collects native ads for the all-categories screen as they arrive. Once the activity's AdLoader
 * reports no pending requests, it hands the whole collected batch to insertAds.
 */
package category;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalberia.particle.ly.lyrical.status.maker.Category.AllCategoryActivity;

public class NativeAdListener2 implements NativeAd.OnNativeAdLoadedListener {
    public final AllCategoryActivity activity;

    public NativeAdListener2(AllCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.activity.adItems.add(nativeAd);
        if (!this.activity.adLoader.isLoading()) {
            this.activity.insertAds();
        }
    }
}
