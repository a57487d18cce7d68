/*
 * Holds one overshoot interpolator, created once at class load, for animations to share.
 */
package app.ads;

import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Shared animation interpolators (the save buttons' press bounce).
 */
public class Interpolators {
    public static final Interpolator overshootInterpolator = new OvershootInterpolator();
}
