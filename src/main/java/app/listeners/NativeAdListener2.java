/*
 * Handles a failed native ad load for FavoriteActvity once its adLoader is idle. While fewer ads
 * are held than nativeAdCount, it requests another using the fbnative1 value from MY_PREFS.
 * Otherwise it inserts the first ad already loaded.
 */
package app.listeners;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FavoriteActvity;

import app.ads.AdManager;

public class NativeAdListener2 extends AdListener {

    public final FavoriteActvity activity;

    public NativeAdListener2(FavoriteActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (!this.activity.adLoader.isLoading()) {
            if (this.activity.loadedAds.size() < this.activity.nativeAdCount) {
                new AdManager().loadNativeAdWithCallback(this.activity, this.activity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("fbnative1", ""), 1, this.activity);

            } else {
                // Reaching this branch means loadedAds.size() >= nativeAdCount. If nativeAdCount
                // is 0 and no ad was loaded, get(0) throws.
                this.activity.insertLoadedAds(this.activity.loadedAds.get(0));
            }
        }
    }

}
