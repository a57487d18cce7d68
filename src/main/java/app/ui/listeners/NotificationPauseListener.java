/*
 * Pause callback that does nothing; it keeps no reference to the activity.
 */
package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

import downloader.OnPauseListener;

public class NotificationPauseListener implements OnPauseListener {
    public NotificationPauseListener(NotificationDetailsActivity activity) { }

    @Override public void onPause() { }
}
