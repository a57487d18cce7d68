/*
 * Closes HomeActivity's left drawer, puts an intent for InstagramActivity in nextIntent and then
 * calls showAdThenNavigate. The assignment has to come first, because that method takes no
 * destination argument.
 */
package app.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstagramActivity;

public class OpenInstagramListener implements View.OnClickListener {
    public final HomeActivity activity;
    public OpenInstagramListener(HomeActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        activity.nextIntent            = new Intent(activity.activity, InstagramActivity.class);
        activity.showAdThenNavigate();
    }
}
