/*
 * Switches SettingsActivity to Hindi on click; it writes "hi" under the same "en" key the English
 * listener uses, so that key holds whichever language was picked last.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.SettingsActivity;

public class HindiLanguageListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public HindiLanguageListener(SettingsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.changeLanguage("hi");
        activity.languagePrefs.editor.putString("en", "hi");
        activity.languagePrefs.editor.commit();
    }
}
