// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.network.model.responses;

/** The ad network an ad comes from: its name and how it serves. */
public class Partner {
    public String c;
    public com.greedygame.core.mediation.a_2 d;
    public String placementId;
    /** The S2S banner type (1 to 5) and how the ad fills. */
    public Integer bannerType;
    public String fillType;

    /** The network's name (c). */
    public String getName() {
        return c;
    }
}
