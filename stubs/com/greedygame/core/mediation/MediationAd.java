// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.mediation;

import com.greedygame.core.models.core.NativeMediatedAsset;

/** An ad of a mediated network, with its assets. */
public class MediationAd<T> {
    public NativeMediatedAsset b;
}
