// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package core;

import android.content.Context;

/** The manager built from the context, the service bridge and the store coordinator. */
public class ManagerImpl {
    public final Context context;
    public final ServiceBridge bridge;
    public final StoreCoordinator coordinator;

    public ManagerImpl(Context context, ServiceBridge bridge, StoreCoordinator coordinator) {
        this.context = context;
        this.bridge = bridge;
        this.coordinator = coordinator;
    }
}
