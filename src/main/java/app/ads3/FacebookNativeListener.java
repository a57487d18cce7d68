/*
 * Sets facebookNativeReady when the ad that loadFacebookNative created finishes loading, which
 * makes later loadFacebookNative calls return early.
 */
package app.ads3;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class FacebookNativeListener implements NativeAdListener {

    public final AdManager manager;

    public FacebookNativeListener(AdManager manager) {
        this.manager = manager;
    }

    @Override public void onAdLoaded(Ad ad) {
        // Comparing by reference skips callbacks from an ad object that has since been replaced in
        // facebookNativeAd.
        if (manager.facebookNativeAd != null && manager.facebookNativeAd == ad) {
            manager.facebookNativeReady = true;
        }
    }

    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onMediaDownloaded(Ad ad) {}
}
