/*
 * Looks up a mediated ad in a concurrent map keyed by the asset's hashCode boxed to Integer,
 * returning null when no entry exists.
 */
package ad.processor;

import com.greedygame.core.models.core.NativeMediatedAsset;

import java.util.concurrent.ConcurrentHashMap;

public final class AssetLookup {

    public static Object findByAsset(
            NativeMediatedAsset asset,
            ConcurrentHashMap mediatedAds) {
                    return mediatedAds.get(asset.hashCode());
    }
}
