/*
 * An ExoPlayer listener that keeps the help screen's play button in step with playback.
 */
package listener;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.zalberia.particle.ly.lyrical.status.maker.activity.HowToUse;

/** Shows HowToUse's play button while the help video is not playing. */
public class PlayerEventListener implements Player.Listener {
    public final HowToUse activity;

    public PlayerEventListener(HowToUse activity) {
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space; it comes back
        // whenever isPlaying turns false, such as on pause or at the end.
        activity.playButton.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
    }
}
