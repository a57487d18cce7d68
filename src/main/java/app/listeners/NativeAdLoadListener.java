/*
 * Collects every loaded native ad in FavoriteActvity.loadedAds. Once adLoader is no longer
 * loading, it calls insertLoadedAds with the ad that just arrived.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FavoriteActvity;

public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final FavoriteActvity activity;

    public NativeAdLoadListener(FavoriteActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // Adding before the loading check keeps every ad in the list, including those that arrive
        // mid-batch.
        this.activity.loadedAds.add(nativeAd);
        if (!this.activity.adLoader.isLoading()) {
            this.activity.insertLoadedAds(nativeAd);
        }

    }
}
