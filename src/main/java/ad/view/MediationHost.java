/*
 * Ties a mediation ad to the BaseAdActivity hosting it; ButtonClickListener reaches that host to
 * close it or fire tracking.
 */
package ad.view;

import com.greedygame.core.mediation.MediationAd;

public abstract class MediationHost {
    public MediationAd<?> mediationAd;
    public BaseAdActivity host;

    public MediationHost(BaseAdActivity host, MediationAd<?> mediationAd) {
        this.host = host;
        this.mediationAd = mediationAd;
    }

    public abstract void refresh();

}
