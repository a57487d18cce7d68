/*
 * Start-or-resume callback that does nothing; the activity argument is not kept.
 */
package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;

import downloader.OnStartOrResumeListener;

public class CreateActionListener implements OnStartOrResumeListener {
    public CreateActionListener(CreateActivity activity) { }

    @Override public void onStartOrResume() { }
}
