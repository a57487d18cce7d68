// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.sdkx.core;

/** The SDK's cached ad files: none is cached here, so a url has no local path. */
public class AssetManager {
    /** The local path of a cached url: null, nothing is cached. */
    public String a(String url) {
        return null;
    }
}
