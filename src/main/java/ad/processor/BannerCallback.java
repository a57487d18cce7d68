package ad.processor;

import l6.AdRenderer;

/**
 * Tells the ad processor how rendering its S2S ad's markup ended (written from its caller ad/processor/AdInitHandler).
 */
public class BannerCallback implements AdRenderer.Listener {
    public final AdProcessor processor;

    public BannerCallback(AdProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onRendered() {
        processor.notifySuccess(processor.getAd());
    }

    @Override
    public void onRenderFailed(String error) {
        processor.notifyFailure(error);
    }
}
