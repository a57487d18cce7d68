/*
 * Holds the activity and the required flag; a required update leaves the dialog showing, and the
 * store page opens either way.
 */
package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.MainHomeActivity;

/**
 * "Update now" in MainHomeActivity's update dialog: closes the dialog unless the update is
 * required, then opens the store page.
 */
public class SaveClickListener implements View.OnClickListener {
    public final MainHomeActivity activity;
    public final Boolean updateRequired;

    public SaveClickListener(MainHomeActivity activity, Boolean updateRequired) {
        this.activity = activity;
        this.updateRequired = updateRequired;
    }

    @Override
    public void onClick(View v) {
        if (!updateRequired) {
            // Any exception from dismissing is swallowed so the store page still opens.
            try {
                activity.updateDialog.dismiss();
            } catch (Exception e) {
            }
        }
        MainHomeActivity.openPlayStore(activity);
    }
}
