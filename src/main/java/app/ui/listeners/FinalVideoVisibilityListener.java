/*
 * Hides the share screen's play button whenever the first argument is true, whatever the playback
 * state, so the button goes away before playback is ready.
 */
package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.FinalVideoShareScreen;

import com.google.android.exoplayer2.Player;

public class FinalVideoVisibilityListener implements Player.Listener {
    public final FinalVideoShareScreen screen;
    public FinalVideoVisibilityListener(FinalVideoShareScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying, int playbackState) {
        if (isPlaying) {
            screen.playButton.setVisibility(View.GONE);
        }
    }
}
