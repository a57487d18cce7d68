// Stand-in for Firebase Performance (not served by any registry): only the members the app calls; it measures nothing
// and hands the connection through.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    /**
     * Firebase Performance wraps an HttpURLConnection so that its timing is recorded, but this
     * stub returns the same object.
     */
    public static Object instrument(Object connection) {
        return connection;
    }
}
