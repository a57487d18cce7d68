/*
 * Turns horizontal finger travel between press and release into a call to one of two empty,
 * overridable hooks.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the full-screen viewers: a horizontal swipe calls onSwipeLeft or onSwipeRight.
 */
public class SwipeNavigator implements View.OnTouchListener {
    private static final float SWIPE_DISTANCE = 100f;
    private float downX;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - this.downX;
            // Pixels, not dp: down at 50 and up at 170 gives 120, a right swipe; a distance of
            // exactly 100 triggers neither hook.
            if (distance > SWIPE_DISTANCE) {
                onSwipeRight();
            } else if (distance < -SWIPE_DISTANCE) {
                onSwipeLeft();
            }
        }
        // Returning true on DOWN is what makes the later UP arrive here.
        return true;
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }
}
