/*
 * Sets savePath to Share before saving. On API level M and above the save starts through
 * checkPermissions with code 100, and below that saveMedia runs directly.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FullViewActivity;

public class FullViewNextListener implements View.OnClickListener {

    public final FullViewActivity activity;

    public FullViewNextListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.savePath = "Share";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FullViewActivity.checkPermissions(activity, 100);
        } else
            activity.saveMedia();
    }
}
