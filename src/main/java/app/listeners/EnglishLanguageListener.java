/*
 * Switches SettingsActivity to English on click: changeLanguage("en") runs first, then "en" is
 * stored under the preference key "en" and committed.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.SettingsActivity;

public class EnglishLanguageListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public EnglishLanguageListener(SettingsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.changeLanguage("en");
        activity.languagePrefs.editor.putString("en", "en");
        activity.languagePrefs.editor.commit();
    }
}
