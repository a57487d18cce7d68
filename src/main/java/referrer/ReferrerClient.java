/*
 * Keeps the Context from construction; connect takes the handler and returns at once without
 * storing or calling it.
 */
package referrer;

import android.content.Context;

import ad.processor.ReferralResultHandler;

/**
 * Install referrer client (written from its caller app/setup/SdkInitCallback). The referrer comes from the
 * Play Store's service, which this machine doesn't have: connect never connects, so no result arrives.
 */
public class ReferrerClient {
    public final Context context;

    public ReferrerClient(Context context) {
        this.context = context;
    }

    public void connect(ReferralResultHandler handler) {
    }
}
