// Stand-in for Amazon APS (not served by any registry): only the members the app (and its APS AdMob adapter) calls. Nothing ever fills.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Renders nothing: fetchAd reports failure later on the main looper. */
public class DTBAdView extends FrameLayout {
    private final DTBAdBannerListener listener;

    public DTBAdView(Context context, DTBAdBannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void fetchAd(Bundle renderingBundle) {
        post(() -> listener.onAdFailed(this));
    }

    /** Consumes no touch. */
    public static boolean a(DTBAdView adView, android.view.View view, android.view.MotionEvent event) {
        return false;
    }

    public static class WebBridge {
        public static void a(WebBridge bridge, String s) {}
    }
}
