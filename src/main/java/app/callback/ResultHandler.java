/*
 * Two callbacks for the ad SDK's startup: onStart, and onResult carrying an SdkError.
 */
package app.callback;

import sdk.SdkError;

/**
 * Told when the ad SDK has started or failed to start (written from its callers in app/setup).
 */
public interface ResultHandler {
    void onStart();

    void onResult(SdkError error);
}
