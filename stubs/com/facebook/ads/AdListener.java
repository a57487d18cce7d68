// Stand-in for Facebook Audience Network (not served by any registry): only the members the app calls. Nothing ever fills.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
