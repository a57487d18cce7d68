/*
 * On click, calls DownloadHelper.showLogoutDialog with the SettingsActivity's activityContext and
 * does nothing else.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.SettingsActivity;

import app.downloader.DownloadHelper;

public class PrivacyClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public PrivacyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DownloadHelper.showLogoutDialog(this.activity.activityContext);
    }
}
