/*
 * Immutable holder pairing a result status with its error text; both public final fields are set
 * once by the constructor and read directly.
 */
package assets;

import com.greedygame.commons.models.ResultStatus;

/**
 * The outcome of caching an ad's assets (written from its caller ad/processor/AdProcessor).
 */
public class AssetResult {
    public final ResultStatus status;
    public final String error;

    public AssetResult(ResultStatus status, String error) {
        this.status = status;
        this.error = error;
    }
}
