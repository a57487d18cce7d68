/*
 * Bundles a context, the ViewGroup that shows a native ad and a colour int as final values fixed
 * at construction and read through getters.
 */
package adview;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The view holder of a native ad: its view, context and main colour (written from its callers in ad/processor
 * and adlistener).
 */
public class NativeAdHolder {
    private final Context context;
    private final ViewGroup nativeAdView;
    /**
     * Kept as the int given; nothing here checks it.
     */
    private final int dominantColor;

    public NativeAdHolder(Context context, ViewGroup nativeAdView, int dominantColor) {
        this.context = context;
        this.nativeAdView = nativeAdView;
        this.dominantColor = dominantColor;
    }

    public ViewGroup getNativeAdView() {
        return nativeAdView;
    }

    public Context getContext() {
        return context;
    }

    public int getDominantColor() {
        return dominantColor;
    }
}
