/*
 * Wraps the private SharedPreferences file MY_PREFS for String values only; every read alias ends
 * in getString and every write alias ends in putString.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: every value is a String in the prefs file "MY_PREFS", which several
 * screens also read directly. Callers use three names for reading and three for writing.
 */
public class PrefsHelper {
    public static final String PREFS_NAME = "MY_PREFS";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        // defValue comes back when the key is absent; a key stored as a non-String type throws
        // ClassCastException.
        return prefs(context).getString(key, defValue);
    }

    public static String getPref(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value even before it reaches the file.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setString(Context context, String key, String value) {
        putString(context, key, value);
    }
}
