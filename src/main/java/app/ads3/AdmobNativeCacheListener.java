/*
 * Appends every native ad the Admob loader delivers to the static, shared AdManager.admobNativeAds
 * list.
 */
package app.ads3;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdmobNativeCacheListener implements NativeAd.OnNativeAdLoadedListener {

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd ad) {
        AdManager.admobNativeAds.add(ad);
    }
}
