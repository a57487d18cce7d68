/*
 * Sets looping on the player handed to onPrepared, once its media is ready, so the status clip
 * restarts from its start every time it reaches the end.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_ShowVideoActivity;

/**
 * The status video viewer plays its clip in a loop.
 */
public class ShowVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final GB_Version_ShowVideoActivity activity;

    public ShowVideoPreparedListener(GB_Version_ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
