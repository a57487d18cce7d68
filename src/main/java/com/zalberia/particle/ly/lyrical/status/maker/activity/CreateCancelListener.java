/*
 * Click handler that aborts CreateActivity's template download, deletes what it has produced so
 * far, and then closes the progress dialog. The activity's unzipTask field picks the stage to
 * stop. When it is non-null, extraction has started and that task is cancelled. When it is null,
 * the downloader is still fetching and is cancelled instead. After that, the template's export
 * folder and the zip at zipPath are both deleted.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.view.View;

import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ui.listeners.TemplateFolders;

import java.io.File;

public class CreateCancelListener implements View.OnClickListener {
    public final CreateActivity activity;


    public CreateCancelListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.unzipTask != null) {
            activity.unzipTask.cancel(true);
        } else {
            activity.downloader.cancel();
        }

        AppUtils.deleteFile(activity, new File(TemplateFolders.buildFolder(activity.template, (new StringBuilder()).append(AppPaths.exportDir).append("/"))));
        AppUtils.deleteFile(activity, new File(activity.zipPath));
        // Errors from checking or dismissing the dialog are swallowed, so the click still
        // completes after the files are gone.
        try {
            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
        } catch (Exception e) {
        }

    }
}
