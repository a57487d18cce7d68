/*
 * Hides the loading spinner, thumbnail and play button once the first argument is true and the
 * state is STATE_READY. Any other combination leaves them as they are, so the spinner shown on
 * touch stays until playback is ready.
 */
package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;

import com.google.android.exoplayer2.Player;

public class CreateVisibilityListener implements Player.Listener {
    public final CreateActivity activity;

    public CreateVisibilityListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying, int playbackState) {
        if (isPlaying && playbackState == Player.STATE_READY) {
            activity.loadingProgress.setVisibility(View.GONE);
            activity.thumbnail.setVisibility(View.GONE);
            activity.playButton.setVisibility(View.GONE);
        }
    }
}
