package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;

import d1.d_2;

public class CreatePauseListener implements d_2 {
    public CreatePauseListener(CreateActivity activity) { }

    /**
     * Does nothing, and the activity argument is not kept.
     */
    @Override public void onPause() { }
}
