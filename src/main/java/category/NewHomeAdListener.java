/*
 * Fallback for the home screen's native ads. When a native ad fails and the nativeAdLoader has no
 * requests left, it asks AdManager for one ad from the fbnative1 unit.
 */
package category;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;

import app.ads.AdManager;
import app.ads.PrefsHelper;

public class NewHomeAdListener extends AdListener {
    public final NewHomeActivity activity;

    public NewHomeAdListener(NewHomeActivity newHomeActivity) {
        this.activity = newHomeActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (!this.activity.nativeAdLoader.isLoading()) {
            AdManager adManager = new AdManager();
            NewHomeActivity newHomeActivity = this.activity;
            // The host activity supplies the context and the preference lookup, while this screen
            // receives the callback.
            adManager.loadNativeAdWithCallback(newHomeActivity.hostActivity, PrefsHelper.getPref(newHomeActivity.hostActivity, "fbnative1", ""), 1, this.activity);
        }
    }
}
