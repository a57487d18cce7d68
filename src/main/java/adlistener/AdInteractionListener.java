/*
 * Callbacks for an ad host being shown, completing with its container, or failing with a message.
 */
package adlistener;

import ad.processor.AdContainer;
import adunit.AdHost;

public interface AdInteractionListener {
    void onAdShown(AdHost ad);

    void onAdCompleted(AdHost ad, AdContainer container);

    void onAdFailed(AdHost ad, String message);
}
