/*
 * Hides the progress view, thumbnail and play button whenever the first argument is true. Unlike
 * the create screen's listener it does not wait for STATE_READY, so the progress view can go away
 * while the video is still loading.
 */
package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

import com.google.android.exoplayer2.Player;

public class NotificationVisibilityListener implements Player.Listener {
    public final NotificationDetailsActivity activity;

    public NotificationVisibilityListener(NotificationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying, int playbackState) {
        if (isPlaying) {
            activity.playerProgress.setVisibility(View.GONE);
            activity.thumbnailView.setVisibility(View.GONE);
            activity.playButton.setVisibility(View.GONE);
        }
    }
}
