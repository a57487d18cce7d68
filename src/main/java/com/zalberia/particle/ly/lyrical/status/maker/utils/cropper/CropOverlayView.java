/*
 * Keeps the box as a RectF in view pixels and rebuilds it whenever the size, the ratio or the
 * fixed flag changes. Touches update it in three steps: ACTION_DOWN decides whether a corner or
 * the whole box is held, ACTION_MOVE moves or resizes it within the view, and UP or CANCEL ends
 * the drag. After every rebuild or move, publish copies the edges into CropImageView's statics and
 * redraws, so those statics always mirror the box on screen.
 */
package com.zalberia.particle.ly.lyrical.status.maker.utils.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the crop box over the preview, dims what lies outside it, and lets the user move it (drag
 * inside) or resize it (drag a corner). Every change is written to CropImageView's static edges.
 */
public class CropOverlayView extends View {

    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private final RectF box = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * touchRadius is how close a touch must be to an edge to count as holding it, and minSize is
     * the smallest side a resize leaves; they are 24 and 40 dp scaled to pixels.
     */
    private final float touchRadius;
    private final float minSize;
    // Which corner is held: -1 left/top, 1 right/bottom; 0 when the whole box is moved.
    private int cornerX, cornerY;
    private boolean dragging;
    private float lastX, lastY;

    public CropOverlayView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
        dimPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    /**
     * Each setter rebuilds the box, so changing the ratio discards the user's box.
     */
    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
        resetBox();
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
        resetBox();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetBox();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetBox();
    }

    /**
     * The largest box of the ratio, centred; without a fixed ratio, the whole view.
     */
    private void resetBox() {
        float width = getWidth();
        float height = getHeight();
        // Before the first layout the size is 0; the box then stays empty until onSizeChanged
        // calls this again.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            // Example: a 1080x500 view with ratio 16:9 (1.778) gives boxWidth min(1080, 888.9) =
            // 888.9 and boxHeight 500, with left at (1080 - 888.9) / 2 = 95.6.
            float boxWidth = Math.min(width, height * ratio);
            float boxHeight = boxWidth / ratio;
            box.set((width - boxWidth) / 2, (height - boxHeight) / 2, (width + boxWidth) / 2, (height + boxHeight) / 2);
        } else {
            box.set(0, 0, width, height);
        }
        publish();
    }

    private void publish() {
        CropImageView.cropLeft = box.left;
        CropImageView.cropTop = box.top;
        CropImageView.cropRight = box.right;
        CropImageView.cropBottom = box.bottom;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each axis tests the left or top edge first, so on a box narrower than two radii
                // a touch near both edges takes the left or top one.
                cornerX = Math.abs(x - box.left) <= touchRadius ? -1 : Math.abs(x - box.right) <= touchRadius ? 1 : 0;
                cornerY = Math.abs(y - box.top) <= touchRadius ? -1 : Math.abs(y - box.bottom) <= touchRadius ? 1 : 0;
                // Only a touch near two edges at once holds a corner; near a single edge it counts
                // as a move, and only if it lies inside the box.
                if (cornerX == 0 || cornerY == 0) {
                    cornerX = 0;
                    cornerY = 0;
                    dragging = box.contains(x, y);
                } else {
                    dragging = true;
                }
                lastX = x;
                lastY = y;
                if (dragging && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch outside the box returns false, so it falls through to the parent, which
                // can take it as a click.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                if (cornerX == 0) {
                    // The move uses the change since the last event, so the box keeps the offset
                    // at which it was grabbed.
                    moveBox(x - lastX, y - lastY);
                } else {
                    resizeBox(x, y);
                }
                lastX = x;
                lastY = y;
                publish();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBox(float dx, float dy) {
        // Clamps the change so the box stops at the view's edges; for example, left 10 with dx -30
        // becomes -10.
        dx = Math.max(-box.left, Math.min(dx, getWidth() - box.right));
        dy = Math.max(-box.top, Math.min(dy, getHeight() - box.bottom));
        box.offset(dx, dy);
    }

    /**
     * The opposite corner stays; the held one follows the finger inside the view.
     */
    private void resizeBox(float x, float y) {
        // The anchor is the edge opposite the held corner, so holding the right side (cornerX 1)
        // keeps box.left fixed.
        float anchorX = cornerX > 0 ? box.left : box.right;
        float anchorY = cornerY > 0 ? box.top : box.bottom;
        float maxWidth = cornerX > 0 ? getWidth() - anchorX : anchorX;
        float maxHeight = cornerY > 0 ? getHeight() - anchorY : anchorY;
        // Multiplying by the corner sign makes the size positive while the finger stays on the
        // outer side of the anchor. Dragging past the anchor gives a negative size, which the
        // clamps below raise to the minimum.
        float boxWidth = cornerX * (x - anchorX);
        float boxHeight = cornerY * (y - anchorY);
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            float limit = Math.min(maxWidth, maxHeight * ratio);
            // Example: with minSize 120 and limit 300, a finger size of 50 becomes 120 and one of
            // 400 becomes 300. If limit is below minSize, the result is limit, so the box never
            // leaves the view.
            boxWidth = Math.max(Math.min(minSize, limit), Math.min(boxWidth, limit));
            boxHeight = boxWidth / ratio;
        } else {
            boxWidth = Math.max(Math.min(minSize, maxWidth), Math.min(boxWidth, maxWidth));
            boxHeight = Math.max(Math.min(minSize, maxHeight), Math.min(boxHeight, maxHeight));
        }
        float left = cornerX > 0 ? anchorX : anchorX - boxWidth;
        float top = cornerY > 0 ? anchorY : anchorY - boxHeight;
        box.set(left, top, left + boxWidth, top + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Full-width bands above and below, and side pieces only between top and bottom, so no
        // area is dimmed twice.
        canvas.drawRect(0, 0, width, box.top, dimPaint);
        canvas.drawRect(0, box.bottom, width, height, dimPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, dimPaint);
        canvas.drawRect(box.right, box.top, width, box.bottom, dimPaint);
        canvas.drawRect(box, borderPaint);
    }
}
