/*
 * Defers a no-argument call on a banner controller: kind 0 runs u, kind 1 runs l, and any other
 * caller-given value runs m.
 */
package com.amazon.device.ads;

// Runs the banner controller task selected by kind.
public final class BannerTaskRunnable implements Runnable
{   public final int kind;
    public final DTBAdMRAIDBannerController controller;

    /**
     * Example: kind 2 reaches the default branch and runs m.
     */
    public BannerTaskRunnable(final DTBAdMRAIDBannerController controller, final int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                DTBAdMRAIDBannerController.m(this.controller);
                return;
            case 0:
                DTBAdMRAIDBannerController.u(this.controller);
                return;
            case 1:
                DTBAdMRAIDBannerController.l(this.controller);
                return;
        }
    }
}
