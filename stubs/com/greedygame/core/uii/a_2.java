// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.uii;

public class a_2 {
    /** Ad formats. */
    public enum a_3 {
        INTERSTITIAL
    }
}
