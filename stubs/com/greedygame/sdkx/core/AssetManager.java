// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.sdkx.core;

/** The SDK's cached ad files: none is cached here, so a url has no local path. */
public class AssetManager {
    public interface Callback {
        void onResult(assets.AssetResult result);
    }

    /** Nothing is downloaded here: the callback is told of failure later, on the main looper. */
    public void cacheAssets(requests.AssetRequest request, Callback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                callback.onResult(new assets.AssetResult(com.greedygame.commons.models.ResultStatus.FAILURE, "Not cached")));
    }

    /** The local path of a cached url: null, nothing is cached. */
    public String a(String url) {
        return null;
    }
}
