/*
 * Callbacks that follow a native ad through loading, rendering, view attach and detach, and
 * destruction.
 */
package adlistener;

import android.view.View;

import adview.NativeAdHolder;
import rendering.RenderedAd;

public interface NativeAdListener2 {
    void onNativeAdLoaded(NativeAdHolder nativeAd);

    void onAdRendered(RenderedAd base);

    void onViewAttached(View view);

    void onViewDetached(View view);

    void onAdDestroyed();
}
