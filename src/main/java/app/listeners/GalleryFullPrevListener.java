/*
 * Shares the gallery file at currentPosition. Names containing .mp4 go through
 * DownloadHelper.shareVideo and all others through shareImage, each given the file's path.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.GalleryFullViewActivity;

import app.downloader.DownloadHelper;

public class GalleryFullPrevListener implements View.OnClickListener {

    public final GalleryFullViewActivity activity;

    public GalleryFullPrevListener(GalleryFullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // currentPosition must be a valid index into imageFiles, or get throws before either share
        // call runs.
        if (activity.imageFiles.get(activity.currentPosition).getName().contains(".mp4")) {
            DownloadHelper.shareVideo(activity.activity, activity.imageFiles.get(activity.currentPosition).getPath());
        } else {
            DownloadHelper.shareImage(activity.activity, activity.imageFiles.get(activity.currentPosition).getPath());
        }
    }
}
