/*
 * Draws a row of frame thumbnails for a video. setVideo and onSizeChanged both call loadFrames,
 * which starts a ThumbnailTask on BackgroundExecutor only once a URI, a positive width and a
 * positive height are all known. The work therefore waits for both the video and the first layout,
 * whichever comes last. onDraw places each displayed frame by its key: the key times thumbnailSize
 * gives its left edge.
 */
package com.zalberia.particle.ly.lyrical.status.maker.utils.trimvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import app.executor.BackgroundExecutor;
import app.thumbnail.ThumbnailTask;

/**
 * A strip of square frame thumbnails of the video, side by side, as tall as the view. ThumbnailTask
 * extracts them into pendingFrames in the background; TimelineRefresher swaps them into
 * displayedFrames and redraws.
 */
public class TimeLineView extends View {

    public Uri videoUri;
    public int thumbnailSize;
    public LongSparseArray<Bitmap> pendingFrames = new LongSparseArray<>();
    public LongSparseArray<Bitmap> displayedFrames = new LongSparseArray<>();

    public TimeLineView(Context context) {
        super(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        loadFrames(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Set before loadFrames runs, so the task started below already sees the new height as the
        // thumbnail size.
        thumbnailSize = h;
        if (w != oldw || h != oldh) {
            loadFrames(w);
        }
    }

    private void loadFrames(int width) {
        if (videoUri != null && width > 0 && thumbnailSize > 0) {
            BackgroundExecutor.execute(new ThumbnailTask(this, "", 0L, "", width));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LongSparseArray<Bitmap> frames = displayedFrames;
        for (int i = 0; i < frames.size(); i++) {
            Bitmap frame = frames.valueAt(i);
            if (frame != null) {
                // Example: with the view 120 px tall, the frame under key 3 starts at x = 3 × 120
                // = 360.
                canvas.drawBitmap(frame, frames.keyAt(i) * thumbnailSize, 0, null);
            }
        }
    }
}
