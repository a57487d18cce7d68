/*
 * Closes the create screen's dialog if it is showing, then shares the chosen file through
 * shareVideo.
 */
package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;

import java.io.File;

public class CreateFileSelectListener implements View.OnClickListener {
    public final CreateActivity activity;
    public final File file;

    public CreateFileSelectListener(CreateActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // Failures while checking or dismissing the dialog are ignored, so sharing still happens.
        try {
            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
        } catch (Exception ignored) { }

        activity.shareVideo(file);
    }
}
