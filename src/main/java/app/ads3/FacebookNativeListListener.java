/*
 * Collects a batch of Facebook native ads: once the NativeAdsManager reports them loaded, each
 * unique ad is taken in turn and appended to the static AdManager.facebookNativeAds list; load
 * errors are ignored.
 */
package app.ads3;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class FacebookNativeListListener implements NativeAdsManager.Listener {

    public final NativeAdsManager adsManager;

    public FacebookNativeListListener(AdManager manager, NativeAdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onAdsLoaded() {
        int count = adsManager.getUniqueNativeAdCount();

        for (int i = 0; i < count; i++) {
            NativeAd ad = adsManager.nextNativeAd();
            AdManager.facebookNativeAds.add(ad);
        }
    }

    @Override public void onAdError(AdError adError) {}
}
