/*
 * Retries native ad loading through AdManager when an ad fails, taking the ad unit from the
 * "fbnative1" preference and passing the fragment as the last argument.
 */
package app.home;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class FallbackAdListener extends AdListener {

    public final VideoHomeFragment fragment;

    public FallbackAdListener(VideoHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Retries only after the loader has finished its batch and while the fragment is resumed.
        if (!this.fragment.adLoader.isLoading() && this.fragment.resumed) {
            new AdManager().loadNativeAdWithCallback(this.fragment.getActivity(), PrefsHelper.getPref(this.fragment.getActivity(), "fbnative1", ""), 1, this.fragment);
        }
    }
}
