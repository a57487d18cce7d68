/*
 * Marks the save as Download and starts it, going through checkPermissions with code 100 on API
 * level M and above, or straight to saveMedia on older releases.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FullViewActivity;

public class FullViewPrevListener implements View.OnClickListener {

    public final FullViewActivity activity;

    public FullViewPrevListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.savePath = "Download";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FullViewActivity.checkPermissions(activity, 100);
        } else
            activity.saveMedia();
    }
}
