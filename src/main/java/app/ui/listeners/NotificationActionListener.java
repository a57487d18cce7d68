/*
 * Start-or-resume callback that does nothing; the activity argument is not kept.
 */
package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

import downloader.OnStartOrResumeListener;

public class NotificationActionListener implements OnStartOrResumeListener {
    public NotificationActionListener(NotificationDetailsActivity activity) { }

    @Override public void onStartOrResume() { }
}
