/*
 * Here the caller supplies kind: 0 routes the flag and value to DTBAdMRAIDBannerController.f, and
 * every other value routes them to t.
 */
package com.amazon.device.ads;

// Runs the banner controller task selected by kind with a flag and a value.
public final class BannerFlagRunnable implements Runnable
{   public final int kind;
    public final DTBAdMRAIDBannerController controller;
    public final boolean flag;
    public final int value;

    /**
     * kind is not checked, so any int is accepted and treated as the non-zero case.
     */
    public BannerFlagRunnable(final DTBAdMRAIDBannerController controller, final boolean flag, final int value, final int kind) {
        this.kind = kind;
        this.controller = controller;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                DTBAdMRAIDBannerController.t(this.controller, this.flag, this.value);
                return;
            case 0:
                DTBAdMRAIDBannerController.f(this.controller, this.flag, this.value);
                return;
        }
    }
}
