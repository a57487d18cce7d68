package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

import d1.f_2;

public class NotificationActionListener implements f_2 {
    public NotificationActionListener(NotificationDetailsActivity activity) { }

    /**
     * Does nothing, and the activity argument is not kept.
     */
    @Override public void a() { }
}
