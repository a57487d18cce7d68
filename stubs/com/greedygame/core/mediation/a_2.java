// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.mediation;

/** How an ad is served. */
public enum a_2 {
    S2S
}
