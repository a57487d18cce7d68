/*
 * Holds only the BottomSheetDialog passed in and dismisses it on click, which lets the language
 * sheet's cancel row close it.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.SettingsActivity;

public class SettingsDialogDismissListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public SettingsDialogDismissListener(SettingsActivity activity, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
