package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

import d1.b_2;

public class NotificationDialogCancelListener implements b_2 {
    public NotificationDialogCancelListener(NotificationDetailsActivity activity) { }

    /**
     * Does nothing, and the activity argument is not kept.
     */
    @Override public void onCancel() { }
}
