/*
 * Opens WebviewAcitivity from the settings screen. It passes DownloadHelper.privacyPolicyUrl under
 * the extra key URL and the privacy_policy string under Title.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.SettingsActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.WebviewAcitivity;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.downloader.DownloadHelper;

public class RateClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public RateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.activityContext, WebviewAcitivity.class);
        // The values travel only as intent extras, so the keys URL and Title must match the names
        // the receiving activity reads.
        intent.putExtra("URL", DownloadHelper.privacyPolicyUrl);
        intent.putExtra("Title", this.activity.getResources().getString(R.string.privacy_policy));
        this.activity.startActivity(intent);
    }
}
