/*
 * On click, opens the system share chooser with a plain-text message: the app name as subject, and
 * the share_app_message string followed by a Play Store link built from the context's package
 * name.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.SettingsActivity;
import com.wang.avi.R;

import app.downloader.DownloadHelper;

public class LogoutClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public LogoutClickListener(SettingsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        Context cxt                  = activity.activityContext;
        Context appContext           = DownloadHelper.appContext;
        // The leading newline puts the store link on its own line after the message text.
        String shareBody             = "\nhttps://play.google.com/store/apps/details?id=" + cxt.getPackageName();
        Intent sharingIntent         = new Intent(Intent.ACTION_SEND);

        // The subject reads app_name from the imported com.wang.avi.R, while the message text
        // comes from the app's own R class.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,cxt.getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, cxt.getString(com.zalberia.particle.ly.lyrical.status.maker.R.string.share_app_message)
                + shareBody);

        sharingIntent.setType("text/plain");
        cxt.startActivity(Intent.createChooser(sharingIntent, "Share"));
    }
}
