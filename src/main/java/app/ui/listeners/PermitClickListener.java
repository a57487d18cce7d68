/*
 * Dismisses the dialog, then opens the system's application-details screen for this package, where
 * the user can grant the permission by hand.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalberia.particle.ly.lyrical.status.maker.activity.MainHomeActivity;

/** "Permit Manually" in MainHomeActivity's storage-permission dialog: opens the app's settings page. */
public class PermitClickListener implements DialogInterface.OnClickListener {
    public final MainHomeActivity activity;

    public PermitClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Uri.fromParts builds a package-scheme Uri from getPackageName, which tells the settings
        // screen whose details to show.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
