/*
 * Falls back to a second native-ad source for the all-categories screen when a native ad fails to
 * load, but only once the activity's AdLoader has no requests left.
 */
package category;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zalberia.particle.ly.lyrical.status.maker.Category.AllCategoryActivity;

import app.ads.AdManager;
import app.ads.PrefsHelper;

public class AdListener2 extends AdListener {
    public final AllCategoryActivity activity;

    public AdListener2(AllCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // A batch reports its failures one by one, so waiting for isLoading to be false keeps the
        // fallback from starting while other requests of the batch are still pending.
        if (!this.activity.adLoader.isLoading()) {
            AdManager adManager = new AdManager();
            AllCategoryActivity allCategoryActivity = this.activity;
            // Asks for one ad from the unit stored under fbnative1 (empty string if unset), with
            // the activity as callback.
            adManager.loadNativeAdWithCallback(allCategoryActivity, PrefsHelper.getPref(allCategoryActivity, "fbnative1", ""), 1, this.activity);
        }
    }
}
