/*
 * Cancel callback that does nothing and keeps no reference to the activity.
 */
package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;

import downloader.OnCancelListener;

public class CreateDialogCancelListener implements OnCancelListener {
    public CreateDialogCancelListener(CreateActivity activity) { }

    @Override public void onCancel() { }
}
