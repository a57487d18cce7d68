/*
 * Reposts the gallery file shown at currentPosition through DownloadHelper.repostToInstagram, with
 * the flag set true when its name contains .mp4.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.GalleryFullViewActivity;

import app.downloader.DownloadHelper;

public class GalleryFullDeleteListener implements View.OnClickListener {

    public final GalleryFullViewActivity activity;

    public GalleryFullDeleteListener(GalleryFullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is a substring test on the name, so clip.mp4.jpg also gets true; every other name
        // is passed with false.
        if (activity.imageFiles.get(activity.currentPosition).getName().contains(".mp4")) {

            DownloadHelper.repostToInstagram(activity.activity, activity.imageFiles.get(activity.currentPosition).getPath(), true);
        } else {
            DownloadHelper.repostToInstagram(activity.activity, activity.imageFiles.get(activity.currentPosition).getPath(), false);

        }
    }
}
