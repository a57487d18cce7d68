/*
 * Carries a banner controller, a container and a flag into an animator update listener. On each
 * animation frame onAnimationUpdate passes all three plus the animator to
 * DTBAdMRAIDBannerController.j when mode is 0, and to DTBAdMRAIDBannerController.s for any other
 * mode.
 */
package com.amazon.device.ads;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

// Forwards animation updates to the banner controller callback selected by mode.
public final class BannerAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener
{   public final int mode;
    public final DTBAdMRAIDBannerController controller;
    public final ViewGroup container;
    /**
     * Passed through unchanged on every update; what it means is decided by the controller method.
     */
    public final boolean flag;

    public BannerAnimatorUpdater(final DTBAdMRAIDBannerController controller, final ViewGroup container, final boolean flag, final int mode) {
        this.mode = mode;
        this.controller = controller;
        this.container = container;
        this.flag = flag;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (this.mode) {
            default:
                DTBAdMRAIDBannerController.s(this.controller, this.container, this.flag, valueAnimator);
                return;
            case 0:
                DTBAdMRAIDBannerController.j(this.controller, this.container, this.flag, valueAnimator);
        }
    }
}
