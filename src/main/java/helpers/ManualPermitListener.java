/*
 * Dialog button that opens the app's details page in the system Settings.
 */
package helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** "Permit Manually" of the storage-permission dialog: opens the app's page in the system Settings. */
public class ManualPermitListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ManualPermitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package URI set as data selects this app's page rather than a general settings
        // screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
