/*
 * Ad request callbacks: one receives a container on error, the other an error object as the
 * response.
 */
package adlistener;

import ad.processor.AdContainer;
import aderror.AdError2;

public interface AdResponseListener {
    void onAdError(AdContainer container);

    void onAdResponse(AdError2 list);
}
