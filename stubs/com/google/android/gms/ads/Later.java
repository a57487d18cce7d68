// Stand-in for Google Mobile Ads (not served by any registry): only the members the app calls. Nothing ever fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in helper (not an SDK class): posts a no-fill report to the main looper, after the load call returns. */
public final class Later {
    private Later() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
