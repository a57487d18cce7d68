/*
 * Wraps an ad-ready signal for reporting: the payload pairs the signal model with its class, and
 * the address is always the one fixed signal endpoint.
 */
package ad.processor;

import android.net.Uri;

import com.greedygame.core.signals.AdAvailableSignal;

import request.ModelPayload;

/**
 * The signal that an ad is ready (written from its caller ad/processor/AdProcessor); it goes where SignalEvent's
 * signals go.
 */
public final class AdAvailableEvent extends SignalBase {
    public AdAvailableEvent(AdAvailableSignal signalModel, SignalContext context) {
        super(signalModel, context);
    }

    @Override
    public ModelPayload buildRequest() {
        // model is the AdAvailableSignal from the constructor, kept by SignalBase as a plain
        // Object.
        return new ModelPayload(model, AdAvailableSignal.class);
    }

    @Override
    public Uri getTrackingUri() {
        return Uri.parse(ApiUrls.SIGNAL_URL);
    }
}
