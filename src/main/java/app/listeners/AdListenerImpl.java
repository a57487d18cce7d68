/*
 * Retries a native ad request for a FeedActivity after one fails, using the ad unit stored under
 * the preference key fbnative1.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FeedActivity;

import app.ads.AdManager;
import app.ads.PrefsHelper;

public class AdListenerImpl extends AdListener {

    public final FeedActivity activity;

    public AdListenerImpl(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // A failure that arrives while the activity's loader is still busy is ignored, so only an
        // idle loader starts a new request.
        if (!activity.adLoader.isLoading()) {
            AdManager adManager = new AdManager();
            // The activity is passed as both the context and the callback target, and an empty
            // string is the fallback when fbnative1 is unset.
            adManager.loadNativeAdWithCallback(activity,
                    PrefsHelper.getPref(activity, "fbnative1", ""), 1, activity);
        }
    }
}
