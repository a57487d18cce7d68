/*
 * The click handler for the settings row that opens a store listing built from the running app's
 * package name.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.SettingsActivity;

import app.downloader.DownloadHelper;

/**
 * The settings row "more apps": opens the app's store page.
 */
public class MoreAppsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public MoreAppsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            DownloadHelper.showToast(activity, "Store not available.");
        }
    }
}
