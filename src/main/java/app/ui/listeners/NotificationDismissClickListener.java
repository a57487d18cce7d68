/*
 * Closes the notification screen's dialog on click. Nothing is caught, so a null dialog throws
 * here.
 */
package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

public class NotificationDismissClickListener implements View.OnClickListener {
    public final NotificationDetailsActivity activity;
    public NotificationDismissClickListener(NotificationDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) { activity.dialog.dismiss(); }
}
