// Stand-in for Facebook Audience Network (not served by any registry): only the members the app calls. Nothing ever fills.
package com.facebook.ads;

public class AbstractAdListener implements InterstitialAdListener, NativeAdListener {
    @Override public void onError(Ad ad, AdError error) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onInterstitialDismissed(Ad ad) {}
    @Override public void onMediaDownloaded(Ad ad) {}
}
