// Stand-in for Amazon APS (not served by any registry): only the members the app (and its APS AdMob adapter) calls. Nothing ever fills.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/** A bid request that never wins: each load reports failure later on the main looper. */
public class DTBAdRequest {
    public void setSizes(DTBAdSize... sizes) {}

    public void setSlotGroup(String slotGroup) {}

    public void loadAd(final DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError("No fill")));
    }

    public void loadSmartBanner(DTBAdCallback callback) throws DTBLoadException {
        loadAd(callback);
    }

    public static void a(DTBAdRequest request, DtbMetrics metrics) {}

    public static void b(DTBAdRequest request) {}

    public static void c(DTBAdRequest request) {}
}
