/*
 * Bundles the native processor, the mediated ad and the ad response it came from; all three are
 * final and set only at construction.
 */
package ad.processor;

import com.greedygame.core.mediation.MediatedAd;
import com.greedygame.core.network.model.responses.Ad;

/**
 * Lays out a mediated ad from its own assets (written from its caller ad/processor/NativeMediatedLoader). No caller
 * names the view it draws into, so refresh keeps the processor's view as it is.
 */
public class AssetViewProcessor {
    public final BaseNativeProcessor processor;
    public final MediatedAd<?> mediatedAd;
    public final Ad ad;

    public AssetViewProcessor(BaseNativeProcessor processor, MediatedAd<?> mediatedAd, Ad ad) {
        this.processor = processor;
        this.mediatedAd = mediatedAd;
        this.ad = ad;
    }

    /**
     * An empty body: a refresh changes nothing on screen and touches none of the three fields.
     */
    public void refresh() {
    }
}
