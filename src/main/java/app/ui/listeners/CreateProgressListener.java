/*
 * Stops the user from dragging a seek bar. The progress is saved when a touch starts, and each
 * change the user makes snaps back to it; for example, 40 dragged to 70 returns to 40.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;

public class CreateProgressListener implements SeekBar.OnSeekBarChangeListener {
    public int savedProgress;
    public CreateProgressListener(CreateActivity activity) { }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The reset arrives with fromUser set to false, so it passes through without looping.
            seekBar.setProgress(savedProgress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        savedProgress = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
