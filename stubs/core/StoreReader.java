// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package core;

/** Reads a Store. */
public class StoreReader {
    public final Store store;

    public StoreReader(Store store) {
        this.store = store;
    }
}
