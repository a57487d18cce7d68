/*
 * Keyframe listener that sets the target's visible flag from the animated value and invalidates
 * the drawable only when the flag changes, so unchanged frames trigger no redraw.
 */
package app.drawable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class OpacityListener implements BaseKeyframeAnimation.AnimationListener {
    public final AnimatedDrawable target;

    public OpacityListener(AnimatedDrawable animatedDrawable) {
        this.target = animatedDrawable;
    }

    @Override
    public void onValueChanged() {
        // visible only while the animated value is exactly 1
        boolean visible = target.visibilityAnimation.getValue() == 1.0F;

        if (visible != target.visible) {
            target.visible = visible;
            target.drawable.invalidateSelf();
        }
    }
}
