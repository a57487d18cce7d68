/*
 * Runnable posted after thumbnail extraction that makes the given array the timeline's displayed
 * frames, by reference rather than as a copy, then requests a redraw.
 */
package app.thumbnail;

import android.util.LongSparseArray;

import com.zalberia.particle.ly.lyrical.status.maker.utils.trimvideo.view.TimeLineView;

public class TimelineRefresher implements Runnable {

    public final TimeLineView timeline;
    public final LongSparseArray frames;


    public TimelineRefresher(TimeLineView timeline, LongSparseArray frames){
        this.timeline = timeline;
        this.frames = frames;
    }


    @Override
    public void run() {
        this.timeline.displayedFrames = this.frames;
        this.timeline.invalidate();
    }
}
