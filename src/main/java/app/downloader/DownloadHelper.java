/*
 * Shared helpers for the saver screens. handleDownload hands a URL to DownloadTask aimed at
 * downloadDir, and its listener scans the file into the media store and then shares it, reposts it
 * to Instagram or reports its path. The share and repost paths build a stream Uri through fileUri
 * and start an ACTION_SEND. progressDialog is a single static slot, so showProgress and
 * dismissProgress must be paired across screens. The constructor fills the static appContext and
 * privacyPolicyUrl, which stay at their defaults until one DownloadHelper is created.
 */
package app.downloader;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import downloader.DownloadError;
import downloader.DownloadListener;
import downloader.DownloadRequest;
import downloader.DownloadTask;

/**
 * The social saver's shared actions: network check, toast and progress, downloading a media URL
 * into downloadDir (then sharing or reposting it), sharing and reposting saved files, and logout.
 * downloadDir is the one folder the saver writes and its gallery, link screen and settings show.
 */
public class DownloadHelper {
    /**
     * Rewritten by every constructor call; it holds the application context, never an activity.
     */
    public static Context appContext;
    /**
     * Fixed at class load as a folder under the external storage root. DownloadRequest and every
     * saved-file path derive from it.
     */
    public static File downloadDir = new File(Environment.getExternalStorageDirectory(), "Lyrical Status Maker/Insta Saver");
    public static String privacyPolicyUrl = "";
    /**
     * One dialog at a time; showProgress replaces any dialog still open.
     */
    public static ProgressDialog progressDialog;

    public Context context;

    public DownloadHelper(Context context) {
        this.context = context;
        appContext = context.getApplicationContext();
        // The same remote-config value the app's own privacy screen shows.
        privacyPolicyUrl = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("privacypolicy", "");
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False both when there is no active network and when one exists but is not yet connected.
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgress(Context context) {
        // Closing the previous dialog first keeps a second call from leaving an unreachable dialog
        // on screen.
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Back cannot close it, so only dismissProgress removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgress() {
        // dismiss can throw when the dialog's window is already gone; the error is logged and the
        // field is still reset below.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
    }

    /**
     * Fetches url into downloadDir/fileName. When it is complete the file is scanned into the
     * media store, then action "Share" shares it, "Repost" opens it in Instagram, and anything
     * else ("Download") only reports it.
     */
    public static void handleDownload(String url, final Context context, final String fileName, final String action) {
        showToast(context, "Downloading...");
        // Same folder and name as the request, so this File points where DownloadTask writes.
        final File file = new File(downloadDir, fileName);
        new DownloadTask(new DownloadRequest(url, downloadDir.getAbsolutePath(), fileName)).start(new DownloadListener() {
            @Override
            public void onDownloadRequested() {
                // Scanning makes the new file visible to gallery apps without waiting for a system
                // rescan.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                boolean isVideo = fileName.endsWith(".mp4");
                if ("Share".equals(action)) {
                    if (isVideo) {
                        shareVideo(context, file.getAbsolutePath());
                    } else {
                        shareImage(context, file.getAbsolutePath());
                    }
                } else if ("Repost".equals(action)) {
                    repostToInstagram(context, file.getAbsolutePath(), isVideo);
                } else {
                    showToast(context, "Downloaded to " + file.getAbsolutePath());
                }
            }

            @Override
            public void onDownloadError(DownloadError error) {
                // Only a toast is shown; no partial file is removed here.
                showToast(context, "Download failed");
            }
        });
    }

    /** Asks to confirm, then forgets the login (prefs and cookies) and reopens the saver menu. */
    public static void showLogoutDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Drops every login and profile key at once, so the saver treats the user
                        // as signed out on the next read.
                        AppPrefs.getInstance(context).prefs.edit()
                                .remove("IsInstaLogin")
                                .remove("user_id")
                                .remove("session_id")
                                .remove("csrf")
                                .remove("Cookies")
                                .remove("Fullname")
                                .remove("Username")
                                .remove("ProfileImageUrl")
                                .apply();
                        // Clearing the WebView cookies too stops a stored web session from signing
                        // the user back in; flush writes the cleared state to disk.
                        CookieManager.getInstance().removeAllCookies(null);
                        CookieManager.getInstance().flush();
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // The target is named by a string, so renaming that activity will not fail
                        // at compile time but at this startActivity.
                        intent.setClassName(context, "com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstaMainActivity");
                        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP removes
                        // screens above an existing instance of the menu.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void repostToInstagram(Context context, String path, boolean isVideo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(isVideo ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(context, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Restricting the intent to Instagram's package makes startActivity throw when that app is
        // missing, which the catch turns into a toast.
        intent.setPackage("com.instagram.android");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            showToast(context, "Instagram is not Installed.");
        }
    }

    public static void shareVideo(Context context, String path) {
        share(context, path, "video/*");
    }

    public static void shareImage(Context context, String path) {
        share(context, path, "image/*");
    }

    static void share(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(context, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "Share");
        // NEW_TASK lets the chooser start even when context is not an activity, e.g. the
        // application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    static Uri fileUri(Context context, String path) {
        if (Build.VERSION.SDK_INT > 23) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(path));
        }
        return Uri.fromFile(new File(path));
    }
}
