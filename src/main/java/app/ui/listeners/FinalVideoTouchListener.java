/*
 * Toggles playback of the share screen's video on each touch down: pausing shows the play button
 * and starting hides it. Unlike the create screen, no loading spinner is shown. Other events
 * return false and are not consumed.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.FinalVideoShareScreen;

public class FinalVideoTouchListener implements View.OnTouchListener {
    public final FinalVideoShareScreen screen;
    public FinalVideoTouchListener(FinalVideoShareScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;

        if (screen.player.isPlaying()) {
            screen.pausePlayer();
            screen.playButton.setVisibility(View.VISIBLE);
        } else {
            screen.player.setPlayWhenReady(true);
            screen.playButton.setVisibility(View.GONE);
        }

        return true;
    }
}
