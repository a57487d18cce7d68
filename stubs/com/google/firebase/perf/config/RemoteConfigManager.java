// Stand-in for a Firebase internal (not served by any registry): only the members the bundled pieces call.
package com.google.firebase.perf.config;

/** No remote config here: the activation result is dropped. */
public class RemoteConfigManager {
    public static void a(RemoteConfigManager configManager, Boolean activated) {
    }
}
