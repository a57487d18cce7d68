/*
 * Runnable bound to a FinalRenderTask. It clears its activity's musicInputPath and musicStartTime
 * to empty strings, then shows the saved-video layout.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

public class PicSelectionRefreshRunnable implements Runnable {

    public final PicSelectionActivity.FinalRenderTask task;

    public PicSelectionRefreshRunnable(PicSelectionActivity.FinalRenderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.musicInputPath = "";
        task.activity.musicStartTime = "";
        task.activity.showSavedVideoLayout();
    }
}
