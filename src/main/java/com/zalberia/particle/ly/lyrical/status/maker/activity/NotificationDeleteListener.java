/*
 * Click handler that cancels NotificationDetailsActivity's downloadTask, asks for garbage
 * collection, and deletes the given file. It then dismisses the activity's dialog if it is
 * showing; exceptions from that step are swallowed.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.view.View;

import app.ads.AppUtils;

import java.io.File;

public class NotificationDeleteListener implements View.OnClickListener {
    public final NotificationDetailsActivity activity;
    public final File file;


    public NotificationDeleteListener(NotificationDetailsActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        activity.downloadTask.cancel(true);
        System.gc();
        AppUtils.deleteFile(activity, file);
        try {
            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
