// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.network.model.responses;

/** The ad network an ad comes from: its name and how it serves. */
public class Partner {
    public String c;
    public com.greedygame.core.mediation.a_2 d;
}
