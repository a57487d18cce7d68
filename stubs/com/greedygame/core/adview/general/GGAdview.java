// Stand-in for GreedyGame (not served by any registry; obfuscated names as the app calls them): only the members the app calls. Nothing ever fills.
package com.greedygame.core.adview.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An ad view that stays empty: i(listener), its load, reports no fill later on the main looper. */
public class GGAdview extends FrameLayout {
    private String unitId;

    public GGAdview(Context context) {
        super(context);
    }

    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdsMaxHeight(int height) {}

    public void i(final n6.a_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new t6.a_2("No fill")));
    }

    /** Obfuscated members the bundled ShareClickListener reads: a counter, the unit's config (c: unit id) and its controller (t: click). */
    public static int l;
    public final UnitConfig f = new UnitConfig();
    public final Controller c = new Controller();

    public static class UnitConfig {
        public String c;
    }

    /** No ad is shown, so a click reports nothing. */
    public static class Controller {
        public void t() {}
    }
}
