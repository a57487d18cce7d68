// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.mediation;

/** A mediated ad of a native network. */
public class b_2<T> extends MediationAd<T> {
}
