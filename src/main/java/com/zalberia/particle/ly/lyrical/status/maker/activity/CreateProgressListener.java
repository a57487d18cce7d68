/*
 * Converts each download progress report into a whole percentage and runs CreateActivity's
 * ProgressUpdater with it on a new thread.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import downloader.ProgressInfo;
import downloader.ProgressListener;

public class CreateProgressListener implements ProgressListener {

    public final CreateActivity activity;

    public CreateProgressListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(ProgressInfo info) {
        // The multiplication is done in long before dividing, so fractions aren't lost: 512 of
        // 2048 bytes gives 51200 / 2048 = 25.
        int percent = (int) ((info.currentBytes * 100L) / info.totalBytes);
        new Thread(activity.new ProgressUpdater(percent)).start();
    }
}
