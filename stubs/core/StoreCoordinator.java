// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package core;

import common.SharedService;

/** Joins the store, the state tracker and the shared service. */
public class StoreCoordinator {
    public final Store store;
    public final StateTracker tracker;
    public final SharedService service;

    public StoreCoordinator(Store store, StateTracker tracker, SharedService service) {
        this.store = store;
        this.tracker = tracker;
        this.service = service;
    }
}
