package ad.processor;

import android.net.Uri;

import request.ModelPayload;

/**
 * A signal to report: its payload and the address it goes to (written from its caller ad/processor/SignalEvent).
 */
public abstract class SignalBase {
    public final Object model;
    public final SignalContext context;

    public SignalBase(Object model, SignalContext context) {
        this.model = model;
        this.context = context;
    }

    public abstract ModelPayload buildRequest();

    public abstract Uri getTrackingUri();
}
