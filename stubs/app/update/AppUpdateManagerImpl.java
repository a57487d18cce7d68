// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package app.update;

import android.content.Context;

/** The update manager built from the state store, the context wrapper and the context. */
public class AppUpdateManagerImpl {
    public final UpdateStateStore stateStore;
    public final UpdateContextWrapper contextWrapper;
    public final Context context;

    public AppUpdateManagerImpl(UpdateStateStore stateStore, UpdateContextWrapper contextWrapper, Context context) {
        this.stateStore = stateStore;
        this.contextWrapper = contextWrapper;
        this.context = context;
    }
}
