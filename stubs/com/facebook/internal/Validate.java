// Stand-in for the Facebook SDK (not served by any registry): only the members the app calls.
package com.facebook.internal;

public final class Validate {
    private Validate() {}

    /**
     * Never throws here, whereas the SDK's check throws when the SDK is uninitialized.
     */
    public static void sdkInitialized() {}
}
