/*
 * Defers a no-argument call on a banner controller: a caller-given kind of 0, 1 or 2 selects g, p
 * or n, and any other value falls to r.
 */
package com.amazon.device.ads;

// Runs the banner controller task selected by kind.
public final class BannerRunnable implements Runnable
{   public final int kind;
    public final DTBAdMRAIDBannerController controller;

    /**
     * kind is stored as given; for example, 3 and -1 both end up running r.
     */
    public BannerRunnable(final DTBAdMRAIDBannerController controller, final int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                DTBAdMRAIDBannerController.r(this.controller);
                return;
            case 0:
                DTBAdMRAIDBannerController.g(this.controller);
                return;
            case 1:
                DTBAdMRAIDBannerController.p(this.controller);
                return;
            case 2:
                DTBAdMRAIDBannerController.n(this.controller);
                return;
        }
    }
}
