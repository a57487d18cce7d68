/*
 * Passes its builder straight to MediationBase and adds nothing, so all its behavior is
 * MediationBase's.
 */
package ad.processor;

import com.greedygame.sdkx.core.MediationBase;

/**
 * A partner mediation (written from its caller ad/processor/AdProcessor): like every mediation here it never fills.
 */
public class AdmobAppOpenMediation extends MediationBase {
    public AdmobAppOpenMediation(Builder builder) {
        super(builder);
    }
}
