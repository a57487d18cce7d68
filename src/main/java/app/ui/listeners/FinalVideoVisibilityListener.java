package app.ui.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.FinalVideoShareScreen;

import y2.k0_2;

public class FinalVideoVisibilityListener extends k0_2.a_2 {
    public final FinalVideoShareScreen screen;
    public FinalVideoVisibilityListener(FinalVideoShareScreen screen) {
        this.screen = screen;
    }

    @Override
    public void v(boolean isPlaying, int playbackState) {
        // Only the play button is hidden. The touch handler shows it again on pause.
        if (isPlaying) {
            screen.playButton.setVisibility(View.GONE);
        }
    }
}
