/*
 * Gathers static helpers that the screens call under many names, most of which forward to a few
 * real workers. The workers are one ProgressDialog in a static field, fire-and-forget Volley POSTs
 * to AppPaths.baseUrl plus an endpoint name with the auth key in the form body, recursive file
 * deletion and bitmap writing. The shared state is the dialog, the lazily made request queue and
 * appContext, which the helpers without a context need to be set first. The dialog helpers touch
 * views, so they belong on the main thread.
 */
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
    /**
     * At most one dialog exists at a time: showProgress closes the old one first and hideProgress
     * always clears this field, so non-null means a dialog was shown and not yet hidden.
     */
    public static ProgressDialog progressDialog;

    /**
     * All four checks return the same MyApplication.isNetworkConnected result; the names differ
     * only by what the caller does with it.
     */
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

    /**
     * The activity is ignored; every screen-name variant below ends in the same log line.
     */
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
        // Before MyApplication sets appContext, the toast is silently skipped.
        if (appContext != null) {
            Toast.makeText(appContext, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showProgress(Activity activity) {
        // Closing any earlier dialog first means a second show never leaves the first one stranded
        // on screen.
        hideProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        // isShowing guards the dismiss, and the field is cleared either way, so a later
        // showLoading builds a fresh dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
    // Members the catalogue screens call (video feed, search, categories, favorites).

    /** The fragment shown by FavoriteActivity ("favorite" or "creation"). */
    public static String frgValue = "";

    public static void saveFrgValue(String value) {
        frgValue = value;
    }

    /** Shows the "Please wait" dialog while a search runs; dismissLoading/dismissLoader hide it. */
    public static void prepareSearch(Context context) {
        // Any other Context, such as the application one, shows nothing, since a dialog needs an
        // activity window.
        if (context instanceof Activity) {
            showProgress((Activity) context);
        }
    }

    public static void dismissLoading() {
        hideProgress();
    }

    public static void dismissLoader() {
        hideProgress();
    }

    /** Media paths of the server are complete URLs; a bare path is taken under AppPaths.mediaBaseUrl. */
    public static String getImageUrl(String path) {
        // Null comes back as null, and anything starting with "http" (so https too) is kept whole.
        // Otherwise the base is joined by plain concatenation: "thumbs/a.jpg" becomes mediaBaseUrl
        // + "thumbs/a.jpg" with no slash added.
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return AppPaths.mediaBaseUrl + path;
    }

    /**
     * buildUrl, resolveUrl and getFullUrl all return exactly what getImageUrl returns.
     */
    public static String buildUrl(String path) {
        return getImageUrl(path);
    }

    /** View and like counts as shown on the cards: 950, 1.2K, 3.4M. */
    public static String formatCount(long count) {
        // One decimal, rounded by String.format with a '.' separator whatever the device locale:
        // 1234 gives "1.2K" and 2500000 gives "2.5M". Negative counts are all below 1000 and print
        // as plain digits.
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return String.format(java.util.Locale.US, "%.1fK", count / 1000.0);
        }
        return String.format(java.util.Locale.US, "%.1fM", count / 1000000.0);
    }

    /** Java serialization of a favorite's Template (the favorite table's fav_object). */
    public static byte[] serialize(Object object) {
        // Any IOException, including the one thrown for an object that isn't Serializable, gives
        // null instead of an exception, so callers must check for null.
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream's buffered bytes into the array, which must happen
            // before toByteArray.
            out.close();
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static byte[] toBytes(Object object) {
        return serialize(object);
    }

    /** Tells the server a template was liked (add_video_like). */
    public static void updateLikeStatus(Activity activity, String videoId, String status) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("auth_key", AppPaths.authKey);
        params.put("video_id", videoId);
        params.put("status", status);
        post(activity, "add_video_like", params);
    }

    /**
     * Sends the fixed text "parse error" through reportRequestError, so it is likewise skipped
     * before appContext is set.
     */
    public static void reportParseError() {
        reportRequestError("parse error");
    }

    /** Sends a failed request's message to the server (crash_report). */
    public static void reportRequestError(String message) {
        // String.valueOf turns a null message into the text "null".
        if (appContext == null) {
            return;
        }
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("auth_key", AppPaths.authKey);
        params.put("message", String.valueOf(message));
        post(appContext, "crash_report", params);
    }

    static void post(Context context, String endpoint, final java.util.Map<String, String> params) {
        // The listeners are empty, so the caller never learns whether the post arrived.
        post(context, endpoint, params, response -> { }, error -> { });
    }

    static void post(Context context, String endpoint, final java.util.Map<String, String> params,
                     com.android.volley.Response.Listener<String> onResponse, com.android.volley.Response.ErrorListener onError) {
        // The URL is baseUrl and the endpoint joined with nothing between, so baseUrl must end
        // with the separator the server expects; while baseUrl is still empty, the URL is just the
        // endpoint name.
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(
                com.android.volley.Request.Method.POST, AppPaths.baseUrl + endpoint, onResponse, onError) {
            @Override
            protected java.util.Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body when the request is sent, not when
                // it is built.
                return params;
            }
        };
        sharedQueue(context).add(request);
    }

    private static com.android.volley.RequestQueue requestQueue;

    /** One request queue for the whole app, started on first use. */
    public static synchronized com.android.volley.RequestQueue sharedQueue(Context context) {
        // synchronized makes the first-use creation happen once even with concurrent callers, and
        // the application context keeps this long-lived queue from holding an activity.
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /** Deletes a creation's file and its MediaStore row. */
    public static void deleteFromMediaStore(Activity activity, java.io.File file) {
        // The media store refuses (SecurityException) rows it doesn't hold or the app doesn't own; the file still goes.
        try {
            // Rows match only when DATA equals the absolute path exactly, so a row stored under
            // another form of the path is left alone.
            activity.getContentResolver().delete(android.provider.MediaStore.Files.getContentUri("external"),
                    android.provider.MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (SecurityException e) {
        }
        // Runs even when the row delete was refused; the boolean result is not checked.
        file.delete();
    }
    // Members the template screens call (CreateActivity, NotificationDetailsActivity and their listeners).

    /** A template's media URL: complete URLs stay as they are, bare paths go under AppPaths.mediaBaseUrl. */
    public static String resolveUrl(String path) {
        return getImageUrl(path);
    }

    public static String getFullUrl(String path) {
        return getImageUrl(path);
    }

    /** Tells the server a template was shared (add_video_share); channel "2" WhatsApp, "3" other apps. */
    public static void trackShare(Context context, String videoId, String channel) {
        // Fire-and-forget like trackView and updateLikeStatus; channel goes out as share_type
        // unchecked.
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("auth_key", AppPaths.authKey);
        params.put("video_id", videoId);
        params.put("share_type", channel);
        post(context, "add_video_share", params);
    }

    public static void logShare(Context context, String videoId, String channel) {
        trackShare(context, videoId, channel);
    }

    /** Tells the server a template was opened (add_video_view). */
    public static void trackView(Context context, String videoId) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("auth_key", AppPaths.authKey);
        params.put("video_id", videoId);
        post(context, "add_video_view", params);
    }

    public static void logVideoOpened(Context context, String videoId) {
        trackView(context, videoId);
    }

    /** Starts a new session (views are tracked while one exists). */
    public static void refreshSession(Context context) {
        // The session value is only the current time as a boxed Long.
        AppPaths.session = System.currentTimeMillis();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(Context context, java.io.File file) {
        deleteRecursive(context, file);
    }

    public static boolean isValidEmail(String email) {
        // email must not be null, since Pattern.matcher throws on null input.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Shows the "Please wait" dialog while a report is sent. */
    public static void prepareReport(Activity activity) {
        showProgress(activity);
    }

    /** Sends a report on a template (report_user): the reason's code, the template id, the reporter's e-mail and text. */
    public static void submitReport(final Activity activity, String reason, String videoId, String email, String text) {
        final java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("auth_key", AppPaths.authKey);
        params.put("reason", reason);
        params.put("video_id", videoId);
        params.put("email", email);
        params.put("message", text);
        // Both outcomes close the dialog that prepareReport opened. The reply body is not read, so
        // any response counts as success.
        post(activity, "report_user", params, response -> {
            hideProgress();
            Toast.makeText(activity, "Reported successfully", Toast.LENGTH_SHORT).show();
        }, error -> {
            hideProgress();
            Toast.makeText(activity, "Check Internet", Toast.LENGTH_SHORT).show();
        });
    }

    // Members the editor (PicSelectionActivity), its pickers and the share screen call.

    public static void showToast(Context context, int length, String message) {
        // Argument order differs from Toast.makeText: here the length comes before the message.
        Toast.makeText(context, message, length).show();
    }

    /** The player's spinner: the same "Please wait" dialog as showProgress. */
    public static void showLoading(Activity activity) {
        // Unlike showProgress, this keeps an existing dialog instead of replacing it, so repeated
        // calls show one spinner.
        if (progressDialog == null) {
            showProgress(activity);
        }
    }

    public static void hideLoading() {
        hideProgress();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteRecursive(Context context, java.io.File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles gives null for a plain file, which goes straight to delete. A folder's
        // children are deleted first because File.delete fails on a non-empty folder.
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteRecursive(context, child);
            }
        }
        file.delete();
    }

    public static void cleanUp(Context context, java.io.File dir) {
        deleteRecursive(context, dir);
    }

    /**
     * Writes the photo again as a JPEG of at most 1280 pixels a side into the app's cache folder
     * (not beside the photo: the camera's folder is emptied afterwards) and returns its path.
     */
    public static String compressImage(Context context, java.io.File image) throws java.io.IOException {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(image.getAbsolutePath());
        if (bitmap == null) {
            throw new java.io.IOException("cannot decode " + image);
        }
        // Scales the longer side down to 1280 and never up: 4000x3000 gives 0.32 and 1280x960,
        // while 800x600 gives min(1, 1.6) = 1 and is left alone.
        float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = android.graphics.Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        java.io.File out = new java.io.File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        java.io.FileOutputStream stream = new java.io.FileOutputStream(out);
        // Always JPEG at quality 90, even when the source was a PNG.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, stream);
        stream.close();
        return out.getAbsolutePath();
    }

    /** Writes the bitmap to dir + name (PNG for ".png", else JPEG) and returns that path, or null. */
    public static String saveBitmap(android.graphics.Bitmap bitmap, String dir, String name) {
        // A slash is added only when neither side has one: ("/a", "b.png") and ("/a/", "b.png")
        // both give "/a/b.png".
        String path = (dir.endsWith("/") || name.startsWith("/")) ? dir + name : dir + "/" + name;
        java.io.File file = new java.io.File(path);
        // Missing parent folders are made first so the stream can open; a mkdirs failure shows up
        // as the IOException below.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            java.io.FileOutputStream stream = new java.io.FileOutputStream(file);
            // The extension test is case-sensitive, so "B.PNG" is written as JPEG; PNG ignores the
            // quality 95.
            bitmap.compress(name.endsWith(".png") ? android.graphics.Bitmap.CompressFormat.PNG : android.graphics.Bitmap.CompressFormat.JPEG, 95, stream);
            stream.close();
            return file.getAbsolutePath();
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The trim window K4LVideoTrimmer sets and TrimActivity reads, in seconds. */
    public static float trimStart;
    public static float trimEnd;
    public static float trimDuration;
}
