/*
 * Wraps the private "AppLangPref" preferences file. It makes one editor up front and has two
 * getters that read stored strings.
 */
package app.downloader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saver's language and night-mode settings in "AppLangPref", the file the saver screens read
 * directly: key "en" holds the language code, key "no" holds night mode ("yes" or "no").
 */
public class LanguagePrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public LanguagePrefs(Context context) {
        prefs = context.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE);
        // One editor serves the whole object; writes through it take effect only after a caller
        // applies or commits them.
        editor = prefs.edit();
    }

    public String getEnglish() {
        // Both getters return null when their key was never written, so callers must handle a
        // missing setting.
        return prefs.getString("en", null);
    }

    public String getNorwegian() {
        return prefs.getString("no", null);
    }
}
