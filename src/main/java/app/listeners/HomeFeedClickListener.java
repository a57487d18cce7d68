/*
 * Closes the left drawer, points HomeActivity.nextIntent at FeedActivity, and then calls
 * showAdThenNavigate.
 */
package app.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FeedActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public class HomeFeedClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeFeedClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // The intent is stored before the navigation call, so showAdThenNavigate finds the feed
        // target already in place rather than an earlier one.
        activity.nextIntent = new Intent(activity.activity, FeedActivity.class);
        activity.showAdThenNavigate();
    }
}
