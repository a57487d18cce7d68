// Stand-in for a Firebase internal (not served by any registry): only the members the bundled pieces call.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle bundle);
}
