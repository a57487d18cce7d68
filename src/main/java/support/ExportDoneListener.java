/*
 * A click handler built with the editor activity and the downloaded file: on click it dismisses
 * the activity's dialog and then asks the activity to export that file.
 */
package support;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.PicSelectionActivity;

import java.io.File;

/** Done icon of the editor's download dialog: closes it and exports the downloaded video. */
public class ExportDoneListener implements View.OnClickListener {
    public final PicSelectionActivity activity;
    public final File file;

    public ExportDoneListener(PicSelectionActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // Any exception from dismiss, such as a null or already detached dialog, is ignored so the
        // export still runs.
        try {
            activity.dialog.dismiss();
        } catch (Exception ignored) {
        }
        activity.exportIfRequested(file);
    }
}
