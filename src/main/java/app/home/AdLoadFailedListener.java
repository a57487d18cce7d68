/*
 * Reacts when a native ad fails to load for the video home fragment: once the fragment's ad loader
 * stops loading, search ads are inserted without a native ad.
 */
package app.home;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadFailedListener extends AdListener {

    public final VideoHomeFragment fragment;

    public AdLoadFailedListener(VideoHomeFragment videoHomeFragment) {
        this.fragment = videoHomeFragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (!this.fragment.adLoader.isLoading()) {
            VideoHomeFragment.insertSearchAds(this.fragment, null);
        }
    }
}
