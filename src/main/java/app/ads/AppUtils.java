package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;

/** Static helpers the screens share: connectivity checks, screen logging, toasts and a progress dialog. */
public class AppUtils {
    /** Set by MyApplication, for the helpers that take no context. */
    public static Context appContext;
    public static ProgressDialog progressDialog;

    public static boolean hasInternet(Context context) {
        return MyApplication.isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return MyApplication.isNetworkConnected(context);
    }

    public static boolean canLoadNativeAds(Activity activity) {
        return MyApplication.isNetworkConnected(activity);
    }

    public static boolean shouldShowAds(Activity activity) {
        return MyApplication.isNetworkConnected(activity);
    }

    /** Screen logging: the analytics SDK is not part of the app, so the screen name goes to the log. */
    public static void logScreen(String screen) {
        Log.d("Screen", screen);
    }

    public static void logScreen(String screen, Activity activity) {
        logScreen(screen);
    }

    public static void setCurrentScreen(String screen, Activity activity) {
        logScreen(screen);
    }

    public static void setScreenName(String screen) {
        logScreen(screen);
    }

    public static void registerScreen(String screen, Activity activity) {
        logScreen(screen);
    }

    public static void trackScreen(String screen, Activity activity) {
        logScreen(screen);
    }

    public static void updateScreen(String screen) {
        logScreen(screen);
    }

    public static void showNoInternetToast() {
        if (appContext != null) {
            Toast.makeText(appContext, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showProgress(Activity activity) {
        hideProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
