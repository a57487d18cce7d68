/*
 * The confirm button of the creation delete dialog closes the dialog first, then starts the
 * adapter's background DeleteFileTask for the path at the stored position.
 */
package app.gallery;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final AlertDialog dialog;
    public final int position;

    public ConfirmDeleteListener(CreationAdapter adapter, AlertDialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        try {
            // Dismiss the dialog
            dialog.dismiss();
        } catch (Exception e) {
        }

        // Start the file deletion task using adapter
        CreationAdapter.DeleteFileTask deleteFileTask = adapter.new DeleteFileTask();
        // The path is read from the static list at tap time, with every literal %20 removed rather
        // than turned into a space. If the list has shrunk below the bind-time position, get
        // throws IndexOutOfBoundsException.
        deleteFileTask.execute(new String[]{CreationAdapter.paths.get(position).replace("%20", "")});
    }
}
