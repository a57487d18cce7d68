// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.uii;

/** A GreedyGame ad shown in its own window; only its formats are used. */
public class UiiAd {
    public enum AdType {
        INTERSTITIAL
    }
}
