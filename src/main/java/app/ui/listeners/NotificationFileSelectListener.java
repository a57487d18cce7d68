/*
 * Closes the notification screen's dialog if it is showing, then shares the chosen file through
 * shareFile.
 */
package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

import java.io.File;

public class NotificationFileSelectListener implements View.OnClickListener {
    public final NotificationDetailsActivity activity;
    public final File file;

    public NotificationFileSelectListener(NotificationDetailsActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // Any exception while checking or dismissing the dialog is ignored, so sharing goes ahead
        // regardless.
        try {
            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
        } catch (Exception ignored) { }

        activity.shareFile(file);
    }
}
