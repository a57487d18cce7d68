/*
 * Abstract signal holding its model and context; subclasses supply the request payload and the
 * target address.
 */
package ad.processor;

import android.net.Uri;

import request.ModelPayload;

/**
 * A signal to report: its payload and the address it goes to (written from its caller ad/processor/SignalEvent).
 */
public abstract class SignalBase {
    /**
     * Kept as a plain Object, so each subclass knows its real type.
     */
    public final Object model;
    public final SignalContext context;

    public SignalBase(Object model, SignalContext context) {
        this.model = model;
        this.context = context;
    }

    public abstract ModelPayload buildRequest();

    public abstract Uri getTrackingUri();

    /** Reporting needs the ad SDK's network stack, which is not served: the signal is dropped. */
    public void send() {
    }
}
