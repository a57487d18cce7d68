/*
 * AdMob listener for HomeActivity's native ad. When a load fails and nativeAdLoader is not still
 * loading, it requests a replacement native ad with the id stored under fbnative1, passing 1 and
 * the activity as the callback.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

import app.ads.AdManager;
import app.ads.PrefsHelper;

public class HomeAdListener extends AdListener {
    public final HomeActivity activity;
    public HomeAdListener(HomeActivity activity) { this.activity = activity; }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if(!activity.nativeAdLoader.isLoading()) {
            new AdManager().loadNativeAdWithCallback(activity,
                    PrefsHelper.getPref(activity, "fbnative1", ""),
                    1, activity);
        }
    }
}
