/*
 * Adds each native ad that StoryActivty's loader delivers to nativeAds. insertAds is called with
 * the ad just received only once the loader reports that no load is still in progress.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.StoryActivty;

public class StoryNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final StoryActivty activity;
    public StoryNativeAdListener(StoryActivty activity) { this.activity = activity; }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
        activity.nativeAds.add(unifiedNativeAd);
        if(!activity.adLoader.isLoading()) {
            activity.insertAds(unifiedNativeAd);
        }
    }
}
