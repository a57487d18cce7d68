// Stand-in for Google Mobile Ads (not served by any registry): only the members the app calls. Nothing ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner view that stays empty: each load reports no fill later on the main looper. */
public class AdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Never shows an ad: the listener set when the posted task runs gets one no-fill failure.
     */
    public void loadAd(AdRequest request) {
        Later.post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(Later.noFill());
        });
    }

    public void destroy() {}

    public void pause() {}

    public void resume() {}
}
