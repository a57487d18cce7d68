/*
 * The cancel button of the creation delete dialog closes that dialog and ignores any exception the
 * dismissal throws.
 */
package app.gallery;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener(CreationAdapter adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {}
    }
}
