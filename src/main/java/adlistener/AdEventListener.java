/*
 * Callback that receives a single ad error event.
 */
package adlistener;

import aderror.AdError2;

public interface AdEventListener {
    void onAdEvent(AdError2 adError);
}
