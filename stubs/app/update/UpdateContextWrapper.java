// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package app.update;

import android.content.Context;

/** Wraps the context the update manager works with. */
public class UpdateContextWrapper {
    public final Context context;

    public UpdateContextWrapper(Context context) {
        this.context = context;
    }
}
