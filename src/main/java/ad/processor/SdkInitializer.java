/*
 * Declares only InitListener, a one-method callback for starting the SDK.
 */
package ad.processor;

/**
 * Starts the ad SDK (written from its caller app/setup/SdkInitCallback: only the listener it implements).
 */
public class SdkInitializer {
    public interface InitListener {
        void initialize();
    }
}
