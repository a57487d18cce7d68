/*
 * Download listener for NotificationDetailsActivity. On onDownloadRequested it makes sure the
 * template's folder under AppPaths.exportDir exists, then starts an UnzipTask extracting zipPath
 * into that folder's absolute path. The running task is kept in activity.unzipTask, which
 * NotificationCancelListener uses to decide between cancelling extraction and cancelling the
 * downloader. onDownloadError is empty.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import app.ads.AppPaths;
import app.ui.listeners.TemplateFolders;

import downloader.DownloadError;
import downloader.DownloadListener;

import java.io.File;

public class NotificationDownloadCallback implements DownloadListener {

    public final NotificationDetailsActivity activity;

    public NotificationDownloadCallback(NotificationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadRequested() {
        File resultFile = new File(TemplateFolders.buildFolder(activity.template, (new StringBuilder()).append(AppPaths.exportDir).append("/")));
        if (!resultFile.exists()) {
            resultFile.mkdirs();
        }

        activity.unzipTask = (NotificationDetailsActivity.UnzipTask) activity.new UnzipTask(
                activity.zipPath, resultFile.getAbsolutePath()
        ).execute(new String[0]);
    }

    @Override
    public void onDownloadError(DownloadError error) {
    }
}
