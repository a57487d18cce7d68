/*
 * Sets looping on the player handed to onPrepared, once its media is ready, so the saved clip
 * restarts from its start every time it reaches the end.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_DownloadVideoActivity;

/**
 * The saved video viewer plays its clip in a loop.
 */
public class DownloadVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final GB_Version_DownloadVideoActivity activity;

    public DownloadVideoPreparedListener(GB_Version_DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
