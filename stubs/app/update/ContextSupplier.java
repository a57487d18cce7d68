// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package app.update;

import android.content.Context;

/** A provider that hands out its context directly. */
public interface ContextSupplier {
    Context getContext();
}
