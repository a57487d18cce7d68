// Stand-in for Facebook Audience Network (not served by any registry): only the members the app calls. Nothing ever fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in helper (not an SDK class): posts a report to the main looper, after the load call returns. */
final class Later {
    private Later() {}

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void noFill(final Ad ad, final AdListener listener) {
        if (listener != null) post(() -> listener.onError(ad, AdError.NO_FILL));
    }
}
