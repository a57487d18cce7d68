/*
 * One click handler serving two roles in InstagramActivity, chosen by the mode fixed at
 * construction. Mode 0 checks the typed link, opens it and moves on; any other mode launches the
 * Instagram app.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstagramActivity;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.downloader.DownloadHelper;

public final class InstagramClickListener implements View.OnClickListener {

    public final InstagramActivity activity;
    /**
     * Only 0 has its own branch; every other value falls to the default case.
     */
    public final int mode;

    public InstagramClickListener(InstagramActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // Validate the entered URL before processing it
                InstagramActivity activity = this.activity;
                String url = activity.binding.etLink.getText().toString();
                // Empty input and input failing Patterns.WEB_URL each get their own toast, and
                // neither reaches openInstagramUrl.
                if (url.equals("")) {
                    DownloadHelper.showToast(activity.activity, activity.getResources().getString(R.string.enter_url));
                } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                    DownloadHelper.showToast(activity.activity, activity.getResources().getString(R.string.enter_valid_url));
                } else {
                    // openInstagramUrl runs before showAdThenNavigate, and the text is read again from
                    // the field.
                    activity.openInstagramUrl(activity.binding.etLink.getText().toString());
                    activity.showAdThenNavigate();
                }
                // Without this return, control would fall out of the case 0 block into the default
                // block and also try to launch the Instagram app.
                return;
            }
            default: {
                // Open the Instagram app if it is installed
                Context context = this.activity.activity;
                Context appContext = DownloadHelper.appContext;
                // getLaunchIntentForPackage returns null when com.instagram.android is not
                // installed or has no launchable entry, and that case gets the App Not Available
                // toast instead of a start.
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.instagram.android");
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                } else {
                    DownloadHelper.showToast(context, "App Not Available.");
                }
                return;
            }
        }
    }
}
