/*
 * Closes HomeActivity's left drawer, puts an intent for HelpActivity in nextIntent and then calls
 * showAdThenNavigate. The assignment has to come first, because that method takes no destination
 * argument.
 */
package app.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HelpActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public class OpenHelpListener implements View.OnClickListener {
    public final HomeActivity activity;
    public OpenHelpListener(HomeActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        activity.nextIntent            = new Intent(activity.activity, HelpActivity.class);
        activity.showAdThenNavigate();
    }
}
