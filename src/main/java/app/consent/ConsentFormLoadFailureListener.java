/*
 * Callback for a consent form that failed to load, given its error.
 */
package app.consent;

public interface ConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError formError);
}
