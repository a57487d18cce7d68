/*
 * Opens a language picker as a bottom sheet built from dialog_language. Its English and Hindi rows
 * get EnglishLanguageListener and HindiLanguageListener, and its cancel row gets a listener that
 * dismisses the sheet.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.SettingsActivity;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.util.Objects;

public class ShareClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public ShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final SettingsActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The sheet is built on the activity's activityContext with the SheetDialog style.
        BottomSheetDialog dialog = new BottomSheetDialog(activity.activityContext, R.style.SheetDialog);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_language);
        // The rows are looked up after setContentView because the dialog has no views to find
        // before then. An id missing from the layout makes the setOnClickListener calls below
        // throw.
        TextView English = (TextView) dialog.findViewById(R.id.tv_english);
        TextView Hindi = (TextView) dialog.findViewById(R.id.tv_hindi);
        TextView Cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        dialog.show();
        English.setOnClickListener(new EnglishLanguageListener(activity));

        Hindi.setOnClickListener(new HindiLanguageListener(activity));

        // Only the cancel row receives the dialog reference, so it is the only one of the three
        // handlers shown here that can close the sheet.
        Cancel.setOnClickListener(new SettingsDialogDismissListener(activity, dialog));

    }
}
