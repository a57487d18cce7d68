/*
 * Handles a tap by calling GalleryActivity.onBackPressed, so the button leaves the gallery the
 * same way the back key does.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.GalleryActivity;

public class GalleryMenuListener implements View.OnClickListener {

    public final GalleryActivity activity;

    public GalleryMenuListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
