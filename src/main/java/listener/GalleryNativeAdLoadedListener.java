/*
 * Links the AdMob loader's callback to the gallery activity: each NativeAd the loader delivers
 * goes unchanged to onNativeAdLoaded2, once per ad.
 */
package listener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GalleryViewActivity;

/** Hands each AdMob native ad the gallery's loader brings to the album list. */
public class GalleryNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final GalleryViewActivity activity;

    public GalleryNativeAdLoadedListener(GalleryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.onNativeAdLoaded2(nativeAd);
    }
}
