// Stand-in for the GreedyGame SDK's AdType (not served): only the members ad/processor/AdProcessor calls.
package com.greedygame.sdkx.core;

import com.greedygame.core.network.model.responses.Partner;

/** The kind of ad a partner serves, read from the partner's name. */
public enum AdType {
    NATIVE, BANNER, INTERSTITIAL, OTHER;

    public static AdType fromPartner(Partner partner) {
        String name = partner == null ? null : partner.getName();
        if (name == null) {
            return OTHER;
        }
        if (name.endsWith("_banner")) {
            return BANNER;
        }
        if (name.endsWith("_interstitial")) {
            return INTERSTITIAL;
        }
        return name.contains("_") ? OTHER : NATIVE;
    }
}
