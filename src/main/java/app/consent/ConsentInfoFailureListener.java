/*
 * Callback that receives the error when consent information fails.
 */
package app.consent;

public interface ConsentInfoFailureListener {
    void onFailure(FormError formError);
}
