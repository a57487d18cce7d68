/*
 * Click handler that first closes HomeActivity's left drawer, then shows DownloadHelper's logout
 * dialog with the activity's own activity field as its host.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

import app.downloader.DownloadHelper;

public class DrawerActionListener implements View.OnClickListener {
    public final HomeActivity activity;
    public DrawerActionListener(HomeActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        DownloadHelper.showLogoutDialog(activity.activity);
    }
}
