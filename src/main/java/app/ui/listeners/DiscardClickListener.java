/*
 * Closes the home screen's update dialog and swallows any exception. Unlike CancelClickListener,
 * it opens nothing afterwards.
 */
package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.MainHomeActivity;

public class DiscardClickListener implements View.OnClickListener {
    public final MainHomeActivity activity;
    public DiscardClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.updateDialog.dismiss();
        } catch (Exception e) { }
    }
}
