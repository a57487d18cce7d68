/*
 * Decides what the home screen does with the result of an update check. The update type is 1 when
 * the updateRequired preference equals true in any letter case, such as TRUE, and 0 otherwise,
 * including when the preference is unset.
 */
package app.ui.listeners;

import android.content.IntentSender;

import com.zalberia.particle.ly.lyrical.status.maker.activity.MainHomeActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import app.ads.PrefsHelper;
import app.update.AppUpdateInfo;

public class UpdateSuccessListener implements OnSuccessListener {
    public final MainHomeActivity activity;
    public UpdateSuccessListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is not an AppUpdateInfo.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;

        boolean is_updateRequired = PrefsHelper.getPref(activity, "updateRequired", "false").equalsIgnoreCase("true");

        if (appUpdateInfo.installStatus == 11 || (appUpdateInfo.updateAvailability == 2 && appUpdateInfo.isUpdateTypeAllowed(is_updateRequired ? 1 : 0))) {
            try {
                // Install status 11 takes precedence: with it, the snackbar is shown even when an
                // update is also available. Otherwise an available update of the allowed type
                // starts the flow with request code 101.
                if (appUpdateInfo.installStatus != 11 && appUpdateInfo.updateAvailability == 2 && appUpdateInfo.isUpdateTypeAllowed(is_updateRequired ? 1 : 0)) {
                    activity.appUpdateManager.startUpdateFlow(appUpdateInfo, is_updateRequired ? 1 : 0, activity, 101);
                } else if (appUpdateInfo.installStatus == 11) {
                    activity.showInstallSnackbar();
                }
            } catch (IntentSender.SendIntentException ex) {
                // A failure to launch the update flow is printed and then dropped.
                ex.printStackTrace();
            }
        }
    }
}
