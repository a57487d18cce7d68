// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package core;

import android.content.Context;

/** The local-testing override of the update backend: there is none here. */
public class LocalOverride {
    public static Object find(Context context) {
        return null;
    }
}
