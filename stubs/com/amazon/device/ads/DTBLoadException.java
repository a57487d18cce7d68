// Stand-in for Amazon APS (not served by any registry): only the members the app (and its APS AdMob adapter) calls. Nothing ever fills.
package com.amazon.device.ads;

public class DTBLoadException extends Exception {
    public DTBLoadException(String message) {
        super(message);
    }
}
