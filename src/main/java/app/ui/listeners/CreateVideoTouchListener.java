/*
 * Toggles playback of the create screen's video on each touch down. A playing player is paused and
 * the play button shown; otherwise the loading spinner appears, play is requested and the button
 * is hidden.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;

public class CreateVideoTouchListener implements View.OnTouchListener {
    public final CreateActivity activity;
    public CreateVideoTouchListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events other than a down press return false and are left unconsumed; the down press
        // itself returns true below.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;

        if (activity.player.isPlaying()) {
            activity.pausePlayer();
            activity.playButton.setVisibility(View.VISIBLE);
        } else {
            activity.loadingProgress.setVisibility(View.VISIBLE);
            activity.player.setPlayWhenReady(true);
            activity.playButton.setVisibility(View.GONE);
        }

        return true;
    }
}
