/*
 * Click handler that hands a tap to the SettingsActivity's onBackPressed, so the button acts like
 * the system back key.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.SettingsActivity;

public class BackButtonListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public BackButtonListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
