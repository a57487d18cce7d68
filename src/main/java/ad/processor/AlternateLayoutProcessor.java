/*
 * Adds nothing to FullScreenLayoutProcessor: it passes the processor, mediated ad and Facebook
 * native ad straight up, so it also has no host window and an empty refresh.
 */
package ad.processor;

import com.facebook.ads.NativeAd;
import com.greedygame.core.mediation.MediatedAd;

/**
 * Lays out a Facebook native ad for UiiNativeAdRouter (written from its caller ad/processor/UiiNativeAdRouter), as
 * FullScreenLayoutProcessor does: no caller names the view it draws into.
 */
public class AlternateLayoutProcessor extends FullScreenLayoutProcessor {
    public AlternateLayoutProcessor(BaseNativeProcessor processor, MediatedAd<?> mediatedAd, NativeAd nativeAd) {
        super(processor, mediatedAd, nativeAd);
    }
}
