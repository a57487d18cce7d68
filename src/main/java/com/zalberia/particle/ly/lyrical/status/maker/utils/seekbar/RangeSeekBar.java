/*
 * Keeps both thumb values between minValue and maxValue and maps them to x positions inset by the
 * thumb radius, so both circles fit at the ends. Code sets the bounds with h and the thumbs with
 * g, which clamp and report with isFromUser false. A drag picks the nearer thumb on ACTION_DOWN
 * and moves it on every event, keeping it at least w from the other. It reports each move with
 * isFromUser true and calls onRangeStop once on release.
 */
package com.zalberia.particle.ly.lyrical.status.maker.utils.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.seekbar.RangeChangeListener;

/**
 * A bar with two thumbs that selects a range between a minimum and a maximum value. R is the left
 * thumb, S the right one; w is the smallest distance kept between them.
 */
public class RangeSeekBar extends View {

    /**
     * One thumb; e() is its current value.
     */
    public static class Thumb {
        /**
         * Public and written directly by this class; a write from outside skips the clamping and
         * the listener.
         */
        public float value;

        public float e() {
            return value;
        }
    }

    public final Thumb R = new Thumb();
    public final Thumb S = new Thumb();
    public float w = 0;

    private float minValue = 0;
    private float maxValue = 100;
    private Thumb dragged;
    private RangeChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(context.getResources().getColor(com.zalberia.particle.ly.lyrical.status.maker.R.color.colorAccent));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        // The right thumb starts at the default maximum of 100, so the first range spans the whole
        // bar.
        S.value = maxValue;
    }

    /**
     * Sets the bounds and the smallest distance between the thumbs; the thumbs are kept inside.
     */
    public void h(float min, float max, float minInterval) {
        minValue = min;
        maxValue = max;
        w = minInterval;
        // Clamps the current thumbs to the new bounds, which also fires the listener.
        g(R.value, S.value);
    }

    /**
     * Moves the thumbs to left and right, held inside the bounds.
     */
    public void g(float left, float right) {
        left = Math.max(minValue, Math.min(left, maxValue));
        right = Math.max(minValue, Math.min(right, maxValue));
        // The right thumb is pushed out first, and the left one is pulled back only when the
        // maximum stops it. Example: bounds 0 to 10, w 3 and g(9, 9.5) give right = min(12, 10) =
        // 10 and left = 7.
        if (right - left < w) {
            right = Math.min(left + w, maxValue);
            left = Math.max(minValue, right - w);
        }
        R.value = left;
        S.value = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, R.value, S.value, false);
        }
    }

    /**
     * Returns the lower bound, not the left thumb's value.
     */
    public float getMinProgress() {
        return minValue;
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    private float toX(float value) {
        float span = maxValue - minValue;
        // A zero span puts every value at the left end instead of dividing by zero.
        float fraction = span > 0 ? (value - minValue) / span : 0;
        // Example: width 500, radius 20, range 0 to 100 and value 25 give 20 + 0.25 * 460 = 135.
        return thumbRadius + fraction * (getWidth() - 2 * thumbRadius);
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * thumbRadius;
        float fraction = width > 0 ? (x - thumbRadius) / width : 0;
        // Touches beyond the track give the end values.
        fraction = Math.max(0, Math.min(fraction, 1));
        return minValue + fraction * (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one on the side of the touch.
                float leftX = toX(R.value);
                float rightX = toX(S.value);
                // When the thumbs share a spot, a touch to its left takes R and any other touch
                // takes S, so the pair can be pulled apart in either direction.
                if (Math.abs(x - leftX) < Math.abs(x - rightX) || (leftX == rightX && x < leftX)) {
                    dragged = R;
                } else {
                    dragged = S;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The chosen thumb jumps to the touch point at once, so a tap also moves it.
                moveDragged(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    moveDragged(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    dragged = null;
                    if (listener != null) {
                        listener.onRangeStop(this, true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveDragged(float x) {
        float value = toValue(x);
        if (dragged == R) {
            // The bound wins over the gap: if S.value - w lies below minValue, R stops at minValue
            // and the gap can end up under w.
            R.value = Math.max(minValue, Math.min(value, S.value - w));
        } else {
            S.value = Math.min(maxValue, Math.max(value, R.value + w));
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, R.value, S.value, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float leftX = toX(R.value);
        float rightX = toX(S.value);
        canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, trackPaint);
        canvas.drawLine(leftX, cy, rightX, cy, rangePaint);
        canvas.drawCircle(leftX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, cy, thumbRadius, thumbPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three thumb radii plus padding leave room for the circles; resolveSize lets an exact or
        // at-most spec override this height.
        int height = (int) (thumbRadius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
