/*
 * Inherits all of RenderCallback's behavior, so a render success or failure reaches the same two
 * processor calls.
 */
package ad.processor;

/**
 * Tells the ad processor how rendering its S2S banner's markup ended (written from its caller ad/processor/AdInitHandler),
 * as RenderCallback does.
 */
public class BannerCallback extends RenderCallback {
    public BannerCallback(AdProcessor processor) {
        super(processor);
    }
}
