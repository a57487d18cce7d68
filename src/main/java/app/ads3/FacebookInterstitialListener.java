/*
 * Relays a Facebook interstitial's events to AdManager; load and error only defer to the base
 * class. Dismissal reloads the same interstitial object, then fires and clears the pending finish
 * listener.
 */
package app.ads3;

import com.facebook.ads.AbstractAdListener;

public class FacebookInterstitialListener extends AbstractAdListener {

    public final AdManager manager;

    public FacebookInterstitialListener(AdManager manager) {
        this.manager = manager;
    }

    @Override public void onAdLoaded(com.facebook.ads.Ad ad) { super.onAdLoaded(ad); }
    @Override public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) { super.onError(ad, adError); }
    @Override public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        super.onInterstitialDismissed(ad);
        manager.facebookInterstitial.loadAd();
        manager.notifyFinished();
    }
}
