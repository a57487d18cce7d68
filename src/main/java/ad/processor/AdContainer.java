/*
 * Carries one ad response together with mutable state that every holder of the same container sees
 * and changes.
 */
package ad.processor;

import com.greedygame.core.network.model.responses.Ad;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ad with its state, as the ad listeners and the refresh controller pass it (written from its callers).
 */
public class AdContainer {
    public Ad ad;
    /**
     * Starts false; because it is atomic, a check-and-set on it happens as one step even across
     * threads.
     */
    public AtomicBoolean adLocked = new AtomicBoolean(false);
    public Object lastResult;
    public boolean consumed;

    /**
     * The no-argument form leaves ad null until someone assigns it.
     */
    public AdContainer() {
    }

    public AdContainer(Ad ad) {
        this.ad = ad;
    }
}
