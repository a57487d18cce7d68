/*
 * A touch handler on the help video view that pauses playback when a finger goes down.
 */
package listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.HowToUse;

/** A tap on the help video pauses it (HowToUse.pausePlayer) and shows the play button. */
public class PlayerTouchListener implements View.OnTouchListener {
    public final HowToUse activity;

    public PlayerTouchListener(HowToUse activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN does anything, so one gesture pauses once, and touches while the video
        // is already paused change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.player.isPlaying()) {
            activity.pausePlayer();
            activity.playButton.setVisibility(View.VISIBLE);
        }
        // Returning true consumes every event, so the view's own touch handling and click
        // callbacks never run.
        return true;
    }
}
