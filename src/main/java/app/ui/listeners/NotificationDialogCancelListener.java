/*
 * Cancel callback that does nothing; it keeps no reference to the activity.
 */
package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

import downloader.OnCancelListener;

public class NotificationDialogCancelListener implements OnCancelListener {
    public NotificationDialogCancelListener(NotificationDetailsActivity activity) { }

    @Override public void onCancel() { }
}
