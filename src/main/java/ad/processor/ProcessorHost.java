package ad.processor;

/**
 * Hosts a native ad processor and takes over when it can't show the ad (written from its caller
 * ad/processor/NativeMediatedLoader).
 */
public interface ProcessorHost {
    void fallback();
}
