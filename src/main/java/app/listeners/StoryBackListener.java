/*
 * Click handler for the story screen's back control; it calls StoryActivty.onBackPressed, so it
 * behaves the same as the system back button.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.StoryActivty;

public class StoryBackListener implements View.OnClickListener {
    public final StoryActivty activity;
    public StoryBackListener(StoryActivty activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
