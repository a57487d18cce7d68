/*
 * Background task that fills a timeline with video thumbnails. It opens the timeline's video with
 * MediaMetadataRetriever and puts evenly spaced frames, scaled to squares, into pendingFrames. It
 * then posts a TimelineRefresher that makes that same array the displayed one. Any throwable
 * releases the retriever and goes to the default uncaught exception handler.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.zalberia.particle.ly.lyrical.status.maker.utils.trimvideo.view.TimeLineView;

import java.io.IOException;
import java.util.HashMap;

import app.executor.BackgroundExecutor.BackgroundTask;
import app.executor.HandlerHolder;

public class ThumbnailTask extends BackgroundTask {
    public final TimeLineView timeline;
    public final int frameCount;

    public ThumbnailTask(TimeLineView timeLineView, String taskName, long deLay, String executeFlag, int frameCount) {
        super(taskName, deLay, executeFlag);
        this.timeline = timeLineView;
        this.frameCount = frameCount;
    }

    @Override
    public void extractFrames() throws IOException {
        MediaMetadataRetriever m = new MediaMetadataRetriever();
        try {
            // Both arrays are cleared first; after an earlier refresh they are the same object.
            this.timeline.pendingFrames.clear();
            this.timeline.displayedFrames.clear();

            try {
                m.setDataSource(this.timeline.getContext(), this.timeline.videoUri);
            } catch (RuntimeException e) {
                // Falls back to the Uri's string form; if that also fails, the task ends and
                // leaves the frames empty.
                try {
                    m.setDataSource(String.valueOf(this.timeline.videoUri), new HashMap<>());
                } catch (RuntimeException ex) {
                    m.release();
                    return;
                }
            }

            // Get video duration
            long duration = 10000;
            try {
                String d = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Duration metadata is in milliseconds and getFrameAtTime takes microseconds;
                // missing or bad metadata keeps the default of 10000.
                duration = Integer.parseInt(d) * 1000L;
            } catch (NumberFormatException | IllegalStateException ignored) {
            }

            int thumbSize = this.timeline.thumbnailSize;

            // Example: a frameCount of 500 and a thumbSize of 100 give 5 thumbnails, each a fifth
            // of the duration apart. A frameCount of zero makes the division throw, which reaches
            // the outer catch.
            int numThumbs = (int) Math.ceil((float) frameCount / thumbSize);
            long interval = duration / numThumbs;

            for (int i = 0; i < numThumbs; ++i) {
                long pointInTime = i * interval;

                Bitmap frame;

                frame = m.getFrameAtTime(pointInTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // If scaling throws, the unscaled frame is stored.
                try {
                    frame = Bitmap.createScaledBitmap(frame, thumbSize, thumbSize, false);
                } catch (Exception ex){
                    ex.printStackTrace();
                }

                // frames are keyed by their index on the timeline
                this.timeline.pendingFrames.put(i, frame);

            }
            HandlerHolder.handler.postDelayed( new TimelineRefresher( this.timeline, this.timeline.pendingFrames ), 0 );
            m.release();
        } catch (Throwable ex){
            m.release();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
        }

    }
}
