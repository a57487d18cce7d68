/*
 * Runnable bound to an AudioMergeTask. It empties its activity's musicInputPath and
 * musicStartTime, then calls showSavedVideoLayout.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

public class PicSelectionResetRunnable implements Runnable {

    public final PicSelectionActivity.AudioMergeTask task;

    public PicSelectionResetRunnable(PicSelectionActivity.AudioMergeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.musicInputPath = "";
        task.activity.musicStartTime = "";
        task.activity.showSavedVideoLayout();
    }
}
