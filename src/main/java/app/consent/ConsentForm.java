package app.consent;

import androidx.annotation.Nullable;

/**
 * Declares nothing of its own; it only groups the nested dismiss callback.
 */
public interface ConsentForm {


    interface ConsentFormDismissCallback {
        /**
         * Callback for Consent Form dismiss event.
         *
         * @param formError the form error, may be null.
         */
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
