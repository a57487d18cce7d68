// Stand-in for the GreedyGame SDK's PartnerType (not served): only the members ad/processor/AdInitHandler calls.
package com.greedygame.sdkx.core;

import com.greedygame.core.network.model.responses.Partner;

/** Which network serves an ad, and how, read from the partner's name; INVALID for an unknown or missing one. The order is that of
 * AdInitHandler's cases: its switch is on ordinal() + 1. */
public enum PartnerType {
    S2S, ADMOB, ADMOB_BANNER, ADMOB_INTERSTITIAL, ADMOB_REWARDED, ADMOB_REWARDED_INTERSTITIAL, ADMOB_APP_OPEN,
    FAN, FAN_BANNER, FAN_INTERSTITIAL, FAN_REWARDED, MOPUB, S2S_INTERSTITIAL, S2S_BANNER, INVALID;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public PartnerType from(Partner partner) {
            if (partner == null || partner.getName() == null) {
                return INVALID;
            }
            for (PartnerType type : values()) {
                if (type.name().equalsIgnoreCase(partner.getName())) {
                    return type;
                }
            }
            return INVALID;
        }
    }
}
