/*
 * Applies the night-mode switch 400 ms after it changes: it stores "yes" or "no" under the
 * preference key "no", sets AppCompat's default night mode to match, and starts a new HomeActivity
 * from activity.activity.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public class NightModeListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;
    public NightModeListener(HomeActivity activity) { this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // isChecked is final so the delayed Runnable can capture it; a Handler built without a
        // Looper posts to the calling thread's Looper, which is the UI thread for view callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isChecked) {
                    activity.languagePrefs.editor.putString("no", "yes");
                    activity.languagePrefs.editor.commit();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    Intent intent = new Intent(activity.activity, HomeActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.languagePrefs.editor.putString("no", "no");
                    activity.languagePrefs.editor.commit();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    Intent intent = new Intent(activity.activity, HomeActivity.class);
                    activity.startActivity(intent);
                }
            }
        }, 400);
    }
}
