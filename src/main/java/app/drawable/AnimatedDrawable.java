/*
 * Plain holder with public fields for one animated layer: the drawable, its visibility flag and
 * the float animation that drives that flag.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * A layer drawn into a drawable that shows only while its in/out animation is at 1
 * (OpacityListener keeps visible in step and invalidates the drawable).
 */
public class AnimatedDrawable {
    public BaseKeyframeAnimation<?, Float> visibilityAnimation;
    public boolean visible;
    public Drawable drawable;
}
