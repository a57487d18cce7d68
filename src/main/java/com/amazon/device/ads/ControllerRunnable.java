/*
 * Wraps one target in a no-argument Runnable for five static calls, on two MRAID controllers,
 * DTBAdRequest, DTBInterstitialActivity and DTBMetricsProcessor. Kinds 0 to 4 follow constructor
 * order, and run maps them to d, f, b, a and a on those classes, with kind 4 taken by the default
 * branch.
 */
package com.amazon.device.ads;

// Each constructor fixes kind, which selects the static call made in run().
public final class ControllerRunnable implements Runnable
{   public final int kind;
    /**
     * Held as Object so the five target types share one field; the kind set with it keeps each
     * cast in run valid.
     */
    public final Object target;

    public ControllerRunnable(final DTBAdMRAIDController dtbAdMRAIDController) {
        this.kind = 0;
        this.target = dtbAdMRAIDController;
    }

    public ControllerRunnable(final DTBAdMRAIDInterstitialController dtbAdMRAIDInterstitialController) {
        this.kind = 1;
        this.target = dtbAdMRAIDInterstitialController;
    }

    public ControllerRunnable(final DTBAdRequest dtbAdRequest) {
        this.kind = 2;
        this.target = dtbAdRequest;
    }

    public ControllerRunnable(final DTBInterstitialActivity dtbInterstitialActivity) {
        this.kind = 3;
        this.target = dtbInterstitialActivity;
    }

    public ControllerRunnable(final DTBMetricsProcessor dtbMetricsProcessor) {
        this.kind = 4;
        this.target = dtbMetricsProcessor;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                DTBMetricsProcessor.a((DTBMetricsProcessor)this.target);
                return;
            case 3:
                DTBInterstitialActivity.a((DTBInterstitialActivity)this.target);
                return;
            case 2:
                DTBAdRequest.b((DTBAdRequest)this.target);
                return;
            case 1:
                DTBAdMRAIDInterstitialController.f((DTBAdMRAIDInterstitialController)this.target);
                return;
            case 0:
                DTBAdMRAIDController.d((DTBAdMRAIDController)this.target);
                return;
        }
    }
}
