/*
 * Passes a click on the bound view to StoryFeedDetailActivity.onBackPressed, so the button returns
 * like the back key.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.StoryFeedDetailActivity;

public class StoryFeedBackClickListener implements View.OnClickListener {

    public final StoryFeedDetailActivity activity;

    public StoryFeedBackClickListener(StoryFeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
