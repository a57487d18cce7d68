/*
 * Packs a target and one argument into a Runnable for seven different static calls across the
 * banner, MRAID, request, web bridge and metrics classes. Both are held as Object, and run casts
 * them back to the types the selected call needs.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.Map;

// Each constructor fixes kind, which selects the static call made in run().
public final class BannerDispatchRunnable implements Runnable
{   public final int kind;
    /**
     * Held as Object so one field can carry seven target types; kind always matches the
     * constructor that set it, so the casts in run hold.
     */
    public final Object first;
    /**
     * The argument paired with the target: a View, Map, String, Activity, DtbMetrics or List,
     * depending on kind.
     */
    public final Object second;

    public BannerDispatchRunnable(final DTBAdMRAIDBannerController dtbAdMRAIDBannerController, final View view) {
        this.kind = 0;
        this.first = dtbAdMRAIDBannerController;
        this.second = view;
    }

    public BannerDispatchRunnable(final DTBAdMRAIDBannerController dtbAdMRAIDBannerController, final Map map) {
        this.kind = 1;
        this.first = dtbAdMRAIDBannerController;
        this.second = map;
    }

    public BannerDispatchRunnable(final DTBAdMRAIDController dtbAdMRAIDController, final String s) {
        this.kind = 2;
        this.first = dtbAdMRAIDController;
        this.second = s;
    }

    public BannerDispatchRunnable(final DTBAdMRAIDInterstitialController dtbAdMRAIDInterstitialController, final Activity activity) {
        this.kind = 3;
        this.first = dtbAdMRAIDInterstitialController;
        this.second = activity;
    }

    public BannerDispatchRunnable(final DTBAdRequest dtbAdRequest, final DtbMetrics dtbMetrics) {
        this.kind = 4;
        this.first = dtbAdRequest;
        this.second = dtbMetrics;
    }

    public BannerDispatchRunnable(final DTBAdView.WebBridge webBridge, final String s) {
        this.kind = 5;
        this.first = webBridge;
        this.second = s;
    }

    public BannerDispatchRunnable(final DTBMetricsProcessor dtbMetricsProcessor, final List list) {
        this.kind = 6;
        this.first = dtbMetricsProcessor;
        this.second = list;
    }

    @Override
    public final void run() {
        // Example: new BannerDispatchRunnable(request, metrics) sets kind 4, so run calls
        // DTBAdRequest.a(request, metrics). Kind 6, set only by the DTBMetricsProcessor
        // constructor, is the one value that reaches the default branch.
        switch (this.kind) {
            default:
                DTBMetricsProcessor.b((DTBMetricsProcessor)this.first, (List)this.second);
                return;
            case 4:
                DTBAdRequest.a((DTBAdRequest)this.first, (DtbMetrics)this.second);
                return;
            case 3:
                DTBAdMRAIDInterstitialController.g((DTBAdMRAIDInterstitialController)this.first, (Activity)this.second);
                return;
            case 2:
                DTBAdMRAIDController.a((DTBAdMRAIDController)this.first, (String)this.second);
                return;
            case 1:
                DTBAdMRAIDBannerController.o((DTBAdMRAIDBannerController)this.first, (Map)this.second);
                return;
            case 5:
                DTBAdView.WebBridge.a((DTBAdView.WebBridge)this.first, (String)this.second);
                return;
            case 0:
                DTBAdMRAIDBannerController.h((DTBAdMRAIDBannerController)this.first, (View)this.second);
                return;
        }
    }
}
