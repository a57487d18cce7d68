/*
 * Closes the notification screen's dialog if it is showing, ignoring failures. It then sets up an
 * intent for PicSelectionActivity with the template as the "video" extra and calls showAdThenOpen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.PicSelectionActivity;

public class NotificationPickClickListener implements View.OnClickListener {
    public final NotificationDetailsActivity activity;
    public NotificationPickClickListener(NotificationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.dialog.isShowing()) activity.dialog.dismiss();
        } catch (Exception ignored) { }

        // The intent is stored in nextIntent rather than started here, and it is assigned before
        // showAdThenOpen runs.
        activity.nextIntent = new Intent(activity, PicSelectionActivity.class)
                .putExtra("video", activity.template);

        activity.showAdThenOpen();
    }
}
