/*
 * Keeps the referrer client and the preferences helper side by side; both are final, set once at
 * construction.
 */
package ad.processor;

import app.util.PrefsHelper;
import referrer.ReferrerClient;

/**
 * Receives the install referrer for the client it was made with (written from its caller app/setup/SdkInitCallback).
 */
public class ReferralResultHandler {
    public final ReferrerClient referrerClient;
    public final PrefsHelper prefsHelper;

    public ReferralResultHandler(ReferrerClient referrerClient, PrefsHelper prefsHelper) {
        this.referrerClient = referrerClient;
        this.prefsHelper = prefsHelper;
    }
}
