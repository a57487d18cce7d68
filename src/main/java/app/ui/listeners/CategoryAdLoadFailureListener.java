/*
 * Falls back to a native ad through AdManager when an ad on the category screen fails to load.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zalberia.particle.ly.lyrical.status.maker.activity.CategoryActivity;

import app.ads.AdManager;
import app.ads.PrefsHelper;

public class CategoryAdLoadFailureListener extends AdListener {
    public final CategoryActivity activity;
    public CategoryAdLoadFailureListener(CategoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Acts only once the activity's adLoader has no requests pending. The ad id comes from the
        // "fbnative1" preference and is empty if that preference is unset.
        if (!activity.adLoader.isLoading()) {
            new AdManager().loadNativeAdWithCallback(activity, PrefsHelper.getPref(activity, "fbnative1", ""), 1, activity);
        }
    }
}
