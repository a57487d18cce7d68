package app.ui.listeners;

import android.content.IntentSender;

import com.zalberia.particle.ly.lyrical.status.maker.activity.MainHomeActivity;

import a5.b_2;
import app.ads.PrefsHelper;
import app.update.a_2;

public class UpdateSuccessListener implements b_2 {
    public final MainHomeActivity activity;
    public UpdateSuccessListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is not an a_2.
        a_2 appUpdateInfo = (a_2) result;

        // Any case of "true" maps to 1. A missing value or any other value maps to 0.
        boolean is_updateRequired = PrefsHelper.getPref(activity, "updateRequired", "false").equalsIgnoreCase("true");

        if (appUpdateInfo.a == 2 && appUpdateInfo.a(is_updateRequired ? 1 : 0)) {
            try {
                if (appUpdateInfo.a == 2 && appUpdateInfo.a(is_updateRequired ? 1 : 0)) {
                    activity.appUpdateManager.d(appUpdateInfo, is_updateRequired ? 1 : 0, activity, 101);
                } else if (appUpdateInfo.b == 11) {
                    activity.showInstallSnackbar();
                }
            } catch (IntentSender.SendIntentException ex) {
                // A launch failure is only printed, and nothing is retried.
                ex.printStackTrace();
            }
        }
    }
}
