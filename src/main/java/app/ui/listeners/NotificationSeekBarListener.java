/*
 * Prevents dragging of a seek bar on the notification screen: the progress at touch start is
 * saved, and each user change restores it. For example, 50 moved to 80 returns to 50.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity;

public class NotificationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public int savedProgress;
    public NotificationSeekBarListener(NotificationDetailsActivity activity) { }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
        if (isFromUser) {
            // The restore is reported with isFromUser false, so it does not cause another restore.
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
