/*
 * Marks the manager's Admob native ad as ready once loaded, so later loadAdmobNative calls return
 * early without a new request.
 */
package app.ads3;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdmobNativeListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager manager;

    public AdmobNativeListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
            manager.admobNativeReady = true;
    }
}
