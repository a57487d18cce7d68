/*
 * A single static lookup: the map is keyed by the asset's hashCode, and remove both returns and
 * deletes the entry, so a set of listeners can be taken only once.
 */
package processor;

import com.greedygame.core.models.core.NativeMediatedAsset;

import java.util.List;
import java.util.Map;

import template.TemplateListener;

/**
 * Takes the listeners waiting on an asset out of the map (written from its caller com/greedygame/sdkx/core/TemplateBridge).
 */
public final class ProcessorMap {
    /** The listeners kept under the asset's hashCode, removed from the map; null when there are none. */
    public static List<TemplateListener> take(NativeMediatedAsset asset, Map<Integer, List<TemplateListener>> listeners) {
        // Assets with equal hashCode share a key, and the map is changed in place.
        return listeners.remove(asset.hashCode());
    }
}
