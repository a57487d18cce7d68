/*
 * Sets the manager's native-banner ready flag when its current Facebook native banner ad finishes
 * loading, after starting its media download; other callbacks do nothing.
 */
package app.ads3;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class FacebookNativeBannerListener implements NativeAdListener {

    public final AdManager manager;

    public FacebookNativeBannerListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any other ad object, such as one replaced since its request, are ignored.
        if (manager.facebookNativeBannerAd != null && manager.facebookNativeBannerAd == ad) {
            manager.facebookNativeBannerAd.downloadMedia();
            manager.facebookNativeBannerReady = true;
        }
    }

    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onMediaDownloaded(Ad ad) {}
}
