// Stand-in for a Firebase internal (not served by any registry): only the members the bundled pieces call.
package com.google.firebase.crashlytics;

import android.os.Bundle;

/** No analytics here: events logged through the proxy go nowhere. */
public class AnalyticsDeferredProxy {
    public static void b(AnalyticsDeferredProxy proxy, String name, Bundle bundle) {
    }
}
