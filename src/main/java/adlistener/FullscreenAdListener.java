/*
 * Fullscreen ad callbacks that add click, close, load and open notifications to the inherited
 * event.
 */
package adlistener;

import aderror.AdError2;

public interface FullscreenAdListener extends AdEventListener {
    @Override
    void onAdEvent(AdError2 adError);

    void onAdClicked();

    void onAdClosed();

    void onAdLoaded();

    void onAdOpened();

}
