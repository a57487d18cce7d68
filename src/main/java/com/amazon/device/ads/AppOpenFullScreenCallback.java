/*
 * Lets one touch listener type serve two owners: the constructor used fixes kind, 0 for
 * DTBAdMRAIDExpandedController and 1 for DTBAdView, and onTouch passes the view and event to that
 * owner's static handler, returning its result as the consumed flag.
 */
package com.amazon.device.ads;

import android.view.MotionEvent;
import android.view.View;

// Forwards touch events to the view or controller given at construction.
public final class AppOpenFullScreenCallback implements View.OnTouchListener
{   public final int kind;
    public final Object target;

    public AppOpenFullScreenCallback(final DTBAdMRAIDExpandedController target) {
        this.kind = 0;
        this.target = target;
    }

    public AppOpenFullScreenCallback(final DTBAdView target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (this.kind) {
            default:
                return DTBAdView.a((DTBAdView) this.target, view, motionEvent);
            case 0:
                return DTBAdMRAIDExpandedController.f((DTBAdMRAIDExpandedController) this.target, view, motionEvent);
        }
    }
}
