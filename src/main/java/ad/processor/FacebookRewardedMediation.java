/*
 * Forwards its builder to MediationBase and adds no fields or methods of its own.
 */
package ad.processor;

import com.greedygame.sdkx.core.MediationBase;

/**
 * A partner mediation (written from its caller ad/processor/AdProcessor): like every mediation here it never fills.
 */
public class FacebookRewardedMediation extends MediationBase {
    public FacebookRewardedMediation(Builder builder) {
        super(builder);
    }
}
