// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.mystique2.models;

/** The ad network a template is drawn for. */
public enum MediationType {
    NO_MEDIATION,
    ADMOB,
    MOPUB,
    FACEBOOK,
    ADMOB_BANNER,
    S2S
}
