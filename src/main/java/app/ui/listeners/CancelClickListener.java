/*
 * On click, closes the home screen's update dialog and then opens the store page through
 * MainHomeActivity.openPlayStore.
 */
package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.MainHomeActivity;

public class CancelClickListener implements View.OnClickListener {
    public final MainHomeActivity activity;
    public CancelClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from dismissing is swallowed, so the store page still opens.
        try {
            activity.updateDialog.dismiss();
        } catch (Exception e) { }
        MainHomeActivity.openPlayStore(activity);
    }
}
