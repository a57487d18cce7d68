/*
 * From the home drawer, closes the drawer, sets nextIntent to open FollowingActivity, and hands
 * off to showAdThenNavigate.
 */
package app.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FollowingActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public class HomeFollowingClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeFollowingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // Assigning nextIntent first means any use of it inside showAdThenNavigate sees the
        // following screen as the target, not an older value.
        activity.nextIntent = new Intent(activity.activity, FollowingActivity.class);
        activity.showAdThenNavigate();
    }
}
