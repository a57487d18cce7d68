// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.mediation;

import com.greedygame.core.models.core.NativeMediatedAsset;

/** A mediated ad and its assets. */
public class MediatedAd<T> {
    public NativeMediatedAsset asset;
}
