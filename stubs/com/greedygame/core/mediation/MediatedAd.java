// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.mediation;

import com.greedygame.core.models.core.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Partner;

/** A mediated ad: the network's ad object, its assets and its network. */
public class MediatedAd<T> {
    public final T nativeAd;
    public final NativeMediatedAsset asset;
    public final Partner partner;

    public MediatedAd(T nativeAd, NativeMediatedAsset asset, Partner partner) {
        this.nativeAd = nativeAd;
        this.asset = asset;
        this.partner = partner;
    }
}
