/*
 * Passes its builder straight up to MediationBase; the class adds no fields or methods of its own.
 */
package ad.processor;

import com.greedygame.sdkx.core.MediationBase;

/**
 * A partner mediation (written from its caller ad/processor/AdProcessor): like every mediation here it never fills.
 */
public class AdmobInterstitialMediation extends MediationBase {
    public AdmobInterstitialMediation(Builder builder) {
        super(builder);
    }
}
