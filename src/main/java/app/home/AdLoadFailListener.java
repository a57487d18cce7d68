/*
 * Reacts to a failed ad load: once the owner fragment's adLoader reports that no request is still
 * loading, it calls VideoHomeFragment.insertAdsEvenly with that fragment.
 */
package app.home;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadFailListener extends AdListener {

    public final VideoHomeFragment owner;

    public AdLoadFailListener(VideoHomeFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (!owner.adLoader.isLoading()) {
            VideoHomeFragment.insertAdsEvenly(owner);
        }
    }
}
