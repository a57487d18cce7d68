// Stand-in for a Firebase internal (not served by any registry): only the members the bundled pieces call.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

/** No crash reports here: a finished send reports whether its task succeeded. */
public class SessionReportingCoordinator {
    public static Object a(SessionReportingCoordinator coordinator, Task task) {
        return task.isSuccessful();
    }
}
