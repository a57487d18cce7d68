// Stand-in for Firebase (not served by any registry): only the members the bundled pieces call.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

/** No native crash component here: the deferred handler does nothing. */
public class CrashlyticsNativeComponentDeferredProxy {
    public static void b(String s, Provider provider) {
    }
}
