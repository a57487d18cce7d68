/*
 * Sends a click on the bound view to FeedActivity.onBackPressed, making the button behave like the
 * back key.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FeedActivity;

public class ProfileClickListener implements View.OnClickListener {

    public final FeedActivity activity;

    public ProfileClickListener(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
