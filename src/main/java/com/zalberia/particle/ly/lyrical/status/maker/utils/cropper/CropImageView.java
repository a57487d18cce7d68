/*
 * Wraps a single CropOverlayView that fills the whole frame. The overlay owns the box and the
 * dragging, and this class only holds the published edges and passes the fixed-ratio switch on to
 * it.
 */
package com.zalberia.particle.ly.lyrical.status.maker.utils.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The crop box laid over the trimmer's video preview. The box's edges, in preview pixels from the
 * preview's top-left corner, are kept in the static cropLeft, cropTop, cropRight and cropBottom
 * while the user drags it; TrimActivity turns them into ffmpeg's crop filter.
 */
public class CropImageView extends FrameLayout {

    /**
     * Static, so there is one set of edges for the whole process: the last overlay to publish
     * wins, and the values stay until they are overwritten.
     */
    public static float cropLeft, cropTop, cropRight, cropBottom;

    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public final CropOverlayView cropOverlayView;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * With a fixed ratio the box keeps aspectRatioX:aspectRatioY while it is resized.
     */
    public void setFixedAspectRatio(boolean fixed) {
        cropOverlayView.setFixedAspectRatio(fixed);
    }
}
