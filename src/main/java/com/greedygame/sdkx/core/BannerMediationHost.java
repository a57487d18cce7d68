/*
 * Mediation host for banners that adds one public Context, stored unchanged from the constructor,
 * to what MediationHost keeps; BrandedBannerHost inherits both that field and the empty refresh.
 */
package com.greedygame.sdkx.core;

import android.content.Context;

import ad.view.BaseAdActivity;
import ad.view.MediationHost;
import com.greedygame.core.mediation.MediationAd;

/** Shows a mediated banner in the ad window (written from its caller ad/view/ButtonClickListener). No caller names what it draws, so refresh keeps the window as it is. */
public class BannerMediationHost extends MediationHost {
    public final Context context;

    public BannerMediationHost(BaseAdActivity host, MediationAd<?> mediationAd, Context context) {
        super(host, mediationAd);
        this.context = context;
    }

    @Override
    public void refresh() {
    }
}
