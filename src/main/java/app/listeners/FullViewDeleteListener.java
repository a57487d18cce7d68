/*
 * Marks the pending save as Repost. On API level M and above it goes through checkPermissions with
 * request code 100, and on older releases it calls saveMedia at once.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FullViewActivity;

public class FullViewDeleteListener implements View.OnClickListener {

    public final FullViewActivity activity;

    public FullViewDeleteListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.savePath = "Repost";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FullViewActivity.checkPermissions(activity, 100);
        } else
            activity.saveMedia();
    }
}
