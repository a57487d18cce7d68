/*
 * Wraps one target in a no-argument Runnable for five static calls on MRAID controller, bid
 * inspector, metrics configuration and metrics submitter classes. The kind numbers do not follow
 * constructor order: the DtbMetrics.Submitter constructor sets 3 and the DTBMetricsConfiguration
 * constructor sets 4, and run reaches kind 4 through its default branch.
 */
package com.amazon.device.ads;

// Each constructor fixes kind, which selects the static call made in run().
public final class CancelExportListener implements Runnable
{   public final int kind;
    /**
     * Held as Object so five target types share one field; kind always matches its real type, so
     * each cast in run succeeds.
     */
    public final Object target;

    public CancelExportListener(final DTBAdMRAIDController dtbAdMRAIDController) {
        this.kind = 0;
        this.target = dtbAdMRAIDController;
    }

    public CancelExportListener(final DTBAdMRAIDInterstitialController dtbAdMRAIDInterstitialController) {
        this.kind = 1;
        this.target = dtbAdMRAIDInterstitialController;
    }

    public CancelExportListener(final DTBBidInspector$1 dtbBidInspector$1) {
        this.kind = 2;
        this.target = dtbBidInspector$1;
    }

    public CancelExportListener(final DTBMetricsConfiguration dtbMetricsConfiguration) {
        this.kind = 4;
        this.target = dtbMetricsConfiguration;
    }

    public CancelExportListener(final DtbMetrics.Submitter submitter) {
        this.kind = 3;
        this.target = submitter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                DTBMetricsConfiguration.a((DTBMetricsConfiguration)this.target);
                return;
            case 3:
                DtbMetrics.Submitter.a((DtbMetrics.Submitter)this.target);
                return;
            case 2:
                DTBBidInspector$1.a((DTBBidInspector$1)this.target);
                return;
            case 1:
                DTBAdMRAIDInterstitialController.h((DTBAdMRAIDInterstitialController)this.target);
                return;
            case 0:
                DTBAdMRAIDController.b((DTBAdMRAIDController)this.target);
                return;
        }
    }
}
