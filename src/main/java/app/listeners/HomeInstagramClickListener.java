/*
 * Closes the home drawer, sets nextIntent to an InstagramActivity intent, and then calls
 * showAdThenNavigate.
 */
package app.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstagramActivity;

public class HomeInstagramClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeInstagramClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // nextIntent must hold the Instagram screen before showAdThenNavigate is called, so any
        // use of it in that call sees this target and not a stale one.
        activity.nextIntent = new Intent(activity.activity, InstagramActivity.class);
        activity.showAdThenNavigate();
    }
}
