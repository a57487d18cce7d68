// Stand-in for GreedyGame (not served by any registry; obfuscated names as the app calls them): only the members the app calls. Nothing ever fills.
package com.greedygame.core.interstitial.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Never loads: e.b(), the load, reports no fill later on the main looper; a() and isAdLoaded() stay false. */
public class GGInterstitialAd {
    public final Controller e = new Controller();
    public final Controller controller = e;

    public GGInterstitialAd(Context context, String unitId) {}

    /** isAdLoaded */
    public boolean a() {
        return false;
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** show */
    public void b() {}

    public static class Controller {
        private r6.a_2 listener;

        /** setListener */
        public void h(r6.a_2 listener) {
            this.listener = listener;
        }

        /** load */
        public void b() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.a(new t6.a_2("No fill"));
            });
        }

        /** show */
        public void m() {}

        public void show() {}
    }
}
