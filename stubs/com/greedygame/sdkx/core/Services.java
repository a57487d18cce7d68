// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.sdkx.core;

/** The SDK's services: its request manager. */
public class Services {
    private final RequestManager requestManager = new RequestManager();

    public RequestManager getRequestManager() {
        return requestManager;
    }
}
