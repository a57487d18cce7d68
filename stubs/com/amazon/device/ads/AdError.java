// Stand-in for Amazon APS (not served by any registry): only the members the app (and its APS AdMob adapter) calls. Nothing ever fills.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
