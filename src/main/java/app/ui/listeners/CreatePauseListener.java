/*
 * Pause callback that does nothing and keeps no reference to the activity.
 */
package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;

import downloader.OnPauseListener;

public class CreatePauseListener implements OnPauseListener {
    public CreatePauseListener(CreateActivity activity) { }

    @Override public void onPause() { }
}
