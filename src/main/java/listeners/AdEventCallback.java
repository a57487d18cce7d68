/*
 * Callback contract for ad events that narrows the inherited onAdEvent to AdError2 and adds load,
 * open, impression and close notifications.
 */
package listeners;

import adlistener.AdEventListener;

import aderror.AdError2;

public interface AdEventCallback extends AdEventListener {
    @Override // adlistener.AdEventListener
    void onAdEvent(AdError2 adError2);

    void onAdImpression();

    void onAdClosed();

    void onAdOpened();

    void onAdLoaded();
}
