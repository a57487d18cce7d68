/*
 * Dialog button listener whose only action is dismissing the dialog it belongs to.
 */
package common;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog. */
public class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
