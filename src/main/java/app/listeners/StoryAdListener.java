/*
 * Handles a failed native ad load in StoryActivty, but only once adLoader has stopped loading.
 * While fewer than adCount ads are held, it requests another with the fbnative1 id from MY_PREFS;
 * otherwise it inserts the first ad collected.
 */
package app.listeners;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.StoryActivty;

import app.ads.AdManager;

public class StoryAdListener extends AdListener {
    public final StoryActivty activity;
    public StoryAdListener(StoryActivty activity) { this.activity = activity; }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if(!activity.adLoader.isLoading()) {
            // Example: with adCount 3 and one ad held, another is requested; with three held,
            // nativeAds.get(0) is inserted, which throws when the list is empty.
            if(activity.nativeAds.size() < activity.adCount) {
                new AdManager().loadNativeAdWithCallback(activity,
                        activity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("fbnative1", ""),
                        1, activity);
            } else {
                activity.insertAds(activity.nativeAds.get(0));
            }
        }
    }
}
