package ad.processor;

/**
 * The listener of an ad unit that the ad processor and its mediations are built with (written from its callers
 * ad/processor/AdProcessor and AdInitHandler: type only).
 */
public interface AdListener {
}
