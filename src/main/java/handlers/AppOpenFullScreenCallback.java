/*
 * Dialog button that closes the dialog and opens the app's page in the system Settings.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;

/** The "Permit Manually" button of the home's storage-permission dialog: opens the app's settings page. */
public class AppOpenFullScreenCallback implements DialogInterface.OnClickListener {
    public final NewHomeActivity activity;

    public AppOpenFullScreenCallback(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A package URI with the app's own name selects this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
