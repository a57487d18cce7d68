// Stand-in for a Firebase internal (not served by any registry): only the members the bundled pieces call.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** No fetches here: a stored fetch response is handed back as it is. */
public class ConfigFetchHandler {
    public static Task d(FetchResponse fetchResponse, ConfigContainer container) {
        return Tasks.forResult(fetchResponse);
    }

    public static class FetchResponse {
    }
}
