/*
 * Mediation host that passes the host activity and ad straight to MediationHost, keeps no state of
 * its own, and overrides refresh with an empty body, matching NativeMediationHost in shape.
 */
package com.greedygame.sdkx.core;

import com.greedygame.core.mediation.MediationAd;

import ad.view.BaseAdActivity;
import ad.view.MediationHost;

/**
 * A mediated ad in the ad window whose click or close goes to the window (written from its caller
 * listeners/ShareClickListener). No caller names what it draws, so refresh keeps the window as it is.
 */
public class j_2 extends MediationHost {
    public j_2(BaseAdActivity host, MediationAd<?> mediationAd) {
        super(host, mediationAd);
    }

    @Override
    public void refresh() {
    }
}
