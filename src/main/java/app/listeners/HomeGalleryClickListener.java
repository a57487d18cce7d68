/*
 * Closes the left drawer, records an intent for GalleryActivity in HomeActivity.nextIntent, then
 * calls showAdThenNavigate.
 */
package app.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.GalleryActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public class HomeGalleryClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeGalleryClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // The order is kept so that nextIntent already names the gallery when showAdThenNavigate
        // runs; swapping the two lines would leave it with the previous target.
        activity.nextIntent = new Intent(activity.activity, GalleryActivity.class);
        activity.showAdThenNavigate();
    }
}
