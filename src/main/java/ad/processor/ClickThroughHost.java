/*
 * Hands the ad window and mediated ad to MediationHost unchanged and overrides only refresh.
 */
package ad.processor;

import com.greedygame.core.mediation.MediationAd;

import ad.view.BaseAdActivity;
import ad.view.MediationHost;

/**
 * A mediated ad whose click goes through the window's tracking (written from its caller
 * ad/view/ButtonClickListener). No caller names what it draws, so refresh keeps the window as it is.
 */
public class ClickThroughHost extends MediationHost {
    public ClickThroughHost(BaseAdActivity host, MediationAd<?> mediationAd) {
        super(host, mediationAd);
    }

    /**
     * Empty: a refresh leaves whatever the window shows untouched.
     */
    @Override
    public void refresh() {
    }
}
