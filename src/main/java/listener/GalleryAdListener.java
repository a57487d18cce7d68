/*
 * An AdListener whose only override passes a native load failure to the gallery activity it was
 * built with; every other ad event keeps the library's empty default.
 */
package listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GalleryViewActivity;

/** A failed native load of the gallery's loader puts in the ads that did load. */
public class GalleryAdListener extends AdListener {
    public final GalleryViewActivity activity;

    public GalleryAdListener(GalleryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.onNativeAdFailed();
    }
}
