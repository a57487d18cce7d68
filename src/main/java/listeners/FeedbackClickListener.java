/*
 * The settings feedback row's click handler: it builds a SENDTO intent and starts it from the
 * settings activity.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.SettingsActivity;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.downloader.DownloadHelper;

/**
 * The settings row "feedback": opens a mail to write, titled with the app's name.
 */
public class FeedbackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public FeedbackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps and leaves the
        // recipient blank for the user to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // startActivity throws when no app can handle the intent; any exception becomes a toast
        // instead of a crash.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            DownloadHelper.showToast(activity, "No mail app.");
        }
    }
}
