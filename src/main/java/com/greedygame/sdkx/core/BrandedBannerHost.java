/*
 * Banner host that adds nothing of its own: the constructor passes all three arguments to
 * BannerMediationHost, so it shares that class's context field and empty refresh.
 */
package com.greedygame.sdkx.core;

import android.content.Context;

import ad.view.BaseAdActivity;
import com.greedygame.core.mediation.MediationAd;

/** A banner host that shows the GreedyGame brand (written from its caller ad/view/ButtonClickListener). */
public class BrandedBannerHost extends BannerMediationHost {
    public BrandedBannerHost(BaseAdActivity host, MediationAd<?> mediationAd, Context context) {
        super(host, mediationAd, context);
    }
}
