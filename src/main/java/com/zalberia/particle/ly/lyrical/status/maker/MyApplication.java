/*
 * Sets up process-wide state when the app starts and offers static connectivity checks;
 * canShowAds, shouldLoadAds and b all reduce to isNetworkConnected, so changing that one method
 * changes every ad and network gate.
 */
package com.zalberia.particle.ly.lyrical.status.maker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.onesignal.h3_2;
import com.zalberia.particle.ly.lyrical.status.maker.utils.AppOpenManger;
import com.zalberia.particle.ly.lyrical.status.maker.utils.NotificationServiceExtension;

import app.ads.AppUtils;

/**
 * The Application class named in the manifest. It registers the push handler and holds the
 * connectivity helpers that the screens call statically.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // AppUtils.appContext holds the Application itself, whose lifetime matches the process, so
        // keeping it in a static field holds no activity.
        AppUtils.appContext = this;
        // Received pushes go through the app's extension, which adds the custom image views.
        h3_2.setRemoteNotificationReceivedHandler(new NotificationServiceExtension());
        // The app-open manager registers itself for the activity lifecycle and the process start.
        new AppOpenManger(this);
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context counts as offline rather than throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager and no active network both give false; true needs an active
        // network that reports connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Ads are only requested when they can load, that is, online. */
    public static boolean canShowAds(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean shouldLoadAds(Context context) {
        return canShowAds(context);
    }

    /**
     * Same answer as isNetworkConnected under another name.
     */
    public static boolean b(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * Offers the network settings; the activity reloads on request code 1111 when the user comes back.
     */
    public static void showNoInternetDialog(final Activity activity) {
        // Not cancelable, so the dialog stays until a button is pressed; Cancel only dismisses,
        // leaving the calling screen as it was.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.no_internet_connection)
                .setMessage(R.string.no_internet_message)
                .setCancelable(false)
                .setPositiveButton(R.string.settings, (dialog, which) ->
                        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 1111))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
