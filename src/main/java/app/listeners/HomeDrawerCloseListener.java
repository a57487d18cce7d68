/*
 * Closes the HomeActivity navigation drawer that slides in from the left edge when the bound view
 * is tapped.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public class HomeDrawerCloseListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeDrawerCloseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
    }
}
