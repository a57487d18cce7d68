/*
 * Closes the left drawer, stores an intent for FavoriteActvity in HomeActivity.nextIntent, then
 * calls showAdThenNavigate.
 */
package app.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FavoriteActvity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public class HomeFavoriteClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeFavoriteClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // nextIntent is written before showAdThenNavigate is called, so anything that call reads
        // from it sees the favorites target rather than a previous one.
        activity.nextIntent = new Intent(activity.activity, FavoriteActvity.class);
        activity.showAdThenNavigate();
    }
}
