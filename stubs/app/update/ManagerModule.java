// Stand-in for the Play Core in-app update internals the app's AppUpdateManagerFactory builds on (not served by any registry):
// only the members it calls. No update is ever available.
package app.update;

import android.content.Context;

/** Holds the context the update manager works with. */
public class ManagerModule {
    public final Context context;

    public ManagerModule(Context context, int kind) {
        this.context = context;
    }
}
