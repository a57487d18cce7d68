/*
 * Reacts to a successful app-update info query on the home screen. It either shows the install
 * snackbar or starts the update flow, choosing the update type from the updateRequired preference.
 */
package category;

import android.content.IntentSender;

import app.ads.PrefsHelper;

import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;

public class NewHomeUpdateListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final NewHomeActivity activity;

    public NewHomeUpdateListener(NewHomeActivity newHomeActivity) {
        this.activity = newHomeActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        NewHomeActivity newHomeActivity = this.activity;
        app.update.AppUpdateInfo appUpdateInfo = (app.update.AppUpdateInfo) result;
        // The update type is 1 when the stored updateRequired preference equals "true" in any case
        // (for example "TRUE") and 0 otherwise, including when it is unset.
        Boolean bool = PrefsHelper.getPref(newHomeActivity, "updateRequired", "false").equalsIgnoreCase("true");
        if (appUpdateInfo.installStatus == 11 || (appUpdateInfo.updateAvailability == 2 && appUpdateInfo.isUpdateTypeAllowed(bool.booleanValue() ? 1 : 0))) {
            try {
                // An install status of 11 takes priority, so the snackbar shows even when an
                // update is also available.
                if (appUpdateInfo.installStatus != 11 && appUpdateInfo.updateAvailability == 2 && appUpdateInfo.isUpdateTypeAllowed(bool.booleanValue() ? 1 : 0)) {
                    newHomeActivity.appUpdateManager.startUpdateFlow(appUpdateInfo, bool.booleanValue() ? 1 : 0, newHomeActivity, 101);
                } else if (appUpdateInfo.installStatus == 11) {
                    newHomeActivity.showInstallSnackbar();
                }
            } catch (IntentSender.SendIntentException e) {
                // A failure to launch the update flow is only logged.
                e.printStackTrace();
            }
        }
    }
}
