/*
 * Supplies a mediation ad; BaseAdActivity looks providers up by ad id.
 */
package ad.view;

import com.greedygame.core.mediation.MediationAd;

public interface MediationProvider {
    MediationAd<?> getMediationAd();
}
