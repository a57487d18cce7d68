// Stand-in for a Firebase internal (not served by any registry): only the members the bundled pieces call.
package com.google.firebase.database.android;

import com.google.firebase.inject.Provider;

/** No App Check here: the deferred provider is not used. */
public class AndroidAppCheckTokenProvider {
    public static void d(AndroidAppCheckTokenProvider tokenProvider, Provider provider) {
    }
}
