package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

import d1.d_2;

public class NotificationPauseListener implements d_2 {
    public NotificationPauseListener(NotificationDetailsActivity activity) { }

    /**
     * Does nothing, and the activity argument is not kept.
     */
    @Override public void onPause() { }
}
