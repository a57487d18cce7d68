/*
 * Holds what laying out a Facebook native ad needs: the native processor, the mediated ad, the ad
 * response and the Facebook NativeAd itself, all final and set once.
 */
package ad.processor;

import com.facebook.ads.NativeAd;
import com.greedygame.core.mediation.MediatedAd;
import com.greedygame.core.network.model.responses.Ad;

/**
 * Lays out a mediated Facebook native ad (written from its caller ad/processor/NativeMediatedLoader). No caller
 * names the view it draws into, so refresh keeps the processor's view as it is.
 */
public class FacebookViewProcessor {
    public final BaseNativeProcessor processor;
    public final MediatedAd<?> mediatedAd;
    public final Ad ad;
    public final NativeAd nativeAd;

    public FacebookViewProcessor(BaseNativeProcessor processor, MediatedAd<?> mediatedAd, Ad ad, NativeAd nativeAd) {
        this.processor = processor;
        this.mediatedAd = mediatedAd;
        this.ad = ad;
        this.nativeAd = nativeAd;
    }

    /**
     * An empty body: a refresh leaves the drawn view and all four fields as they are.
     */
    public void refresh() {
    }
}
