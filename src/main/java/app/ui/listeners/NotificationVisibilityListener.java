package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

import y2.k0_2;

public class NotificationVisibilityListener extends k0_2.a_2 {
    public final NotificationDetailsActivity activity;

    public NotificationVisibilityListener(NotificationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void v(boolean isPlaying, int playbackState) {
        // Only the playing state hides the overlays. Otherwise they stay as they are, and the
        // touch handler restores the button.
        if (isPlaying) {
            activity.playerProgress.setVisibility(View.GONE);
            activity.thumbnailView.setVisibility(View.GONE);
            activity.playButton.setVisibility(View.GONE);
        }
    }
}
