/*
 * Two outcomes of a mediation load: an error message or the native asset it produced.
 */
package ad.processor;

import com.greedygame.core.models.core.NativeMediatedAsset;

/**
 * Told how a mediation's load ended (written from its implementer ad/processor/AdProcessor).
 */
public interface MediationListener {
    void onMediationError(String error);

    void onAssetReady(NativeMediatedAsset asset);
}
