/*
 * Lazily creates one shared instance over the "AppPrefs" file. The instance is built on the
 * application context, so holding it statically keeps no activity alive.
 */
package app.downloader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saver's login and settings store. prefs and preferences are the same SharedPreferences.
 */
public class AppPrefs {
    public static AppPrefs instance;
    public SharedPreferences prefs;
    public SharedPreferences preferences;

    public AppPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        // Both names point at one object, so writes through either are seen by both.
        preferences = prefs;
    }

    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    public void saveBoolean(String key, Boolean value) {
        // apply saves in the background and returns at once, without reporting success.
        prefs.edit().putBoolean(key, value).apply();
    }
}
