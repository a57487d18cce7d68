// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package core;

import android.content.Context;

/** A provider that holds a context. */
public interface ContextHolder {
    Context getContext();
}
