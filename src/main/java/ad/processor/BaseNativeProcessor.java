/*
 * Abstract base that keeps the host given at construction and two public slots, the mediated ad
 * and the ad response, that start null.
 */
package ad.processor;

import com.greedygame.core.mediation.MediatedAd;
import com.greedygame.core.network.model.responses.Ad;

/**
 * Shows a native ad for its host: the ad response and the mediated ad made from it (written from its subclass
 * ad/processor/NativeMediatedLoader).
 */
public abstract class BaseNativeProcessor {
    public final ProcessorHost processorHost;
    public MediatedAd<Object> mediatedAd;
    public Ad adResponse;

    public BaseNativeProcessor(ProcessorHost processorHost) {
        this.processorHost = processorHost;
    }

    /**
     * Separate from the processorHost field; each subclass decides which host to return.
     */
    public abstract ProcessorHost getHost();

    public abstract void execute();
}
