/*
 * Mediation host for native ads that stores nothing beyond what MediationHost keeps from its
 * constructor and overrides refresh with an empty body, so a refresh call changes nothing here.
 */
package com.greedygame.sdkx.core;

import ad.view.BaseAdActivity;
import ad.view.MediationHost;
import com.greedygame.core.mediation.MediationAd;

/** Shows a mediated native ad in the ad window (written from its caller ad/view/ButtonClickListener). No caller names what it draws, so refresh keeps the window as it is. */
public class NativeMediationHost extends MediationHost {
    public NativeMediationHost(BaseAdActivity host, MediationAd<?> mediationAd) {
        super(host, mediationAd);
    }

    @Override
    public void refresh() {
    }
}
