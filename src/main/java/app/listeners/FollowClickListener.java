/*
 * Routes a click on the bound view to FollowingActivity.onBackPressed, so it closes the screen
 * like the back key.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FollowingActivity;

public class FollowClickListener implements View.OnClickListener {

    public final FollowingActivity activity;

    public FollowClickListener(FollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
