package ad.processor;

import com.facebook.ads.NativeAd;
import com.greedygame.core.mediation.MediatedAd;

import ad.view.MediationHost;

/**
 * Lays out a Facebook native ad for UiiNativeAdRouter (written from its caller ad/processor/UiiNativeAdRouter). It has
 * no activity or mediation ad of its own, and no caller names the view it draws into, so refresh keeps the view as it is.
 */
public class AlternateLayoutProcessor extends MediationHost {
    public final BaseNativeProcessor processor;
    public final MediatedAd<?> mediatedAd;
    public final NativeAd nativeAd;

    public AlternateLayoutProcessor(BaseNativeProcessor processor, MediatedAd<?> mediatedAd, NativeAd nativeAd) {
        super(null, null);
        this.processor = processor;
        this.mediatedAd = mediatedAd;
        this.nativeAd = nativeAd;
    }

    @Override
    public void refresh() {
    }
}
