/*
 * Stores an intent for GalleryActivity in InstagramActivity.nextIntent and then calls
 * showAdThenNavigate; there is no drawer to close first here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.GalleryActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstagramActivity;

public class InstagramGalleryClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramGalleryClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextIntent = new Intent(activity.activity, GalleryActivity.class);
        activity.showAdThenNavigate();
    }
}
