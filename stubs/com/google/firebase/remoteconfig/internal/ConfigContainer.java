// Stand-in for a Firebase internal (not served by any registry): only the members the bundled pieces call.
package com.google.firebase.remoteconfig.internal;

/** A fetched set of remote config values (type only). */
public class ConfigContainer {
}
