/*
 * Sends a tap on the bound view to FavoriteActvity.onBackPressed, leaving the screen the same way
 * the back key would.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FavoriteActvity;

public class FavoriteClickListener implements View.OnClickListener {
    public final FavoriteActvity activity;

    public FavoriteClickListener(FavoriteActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
