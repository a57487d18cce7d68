package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;

import d1.b_2;

public class CreateDialogCancelListener implements b_2 {
    public CreateDialogCancelListener(CreateActivity activity) { }

    /**
     * Does nothing, and the activity argument is not kept.
     */
    @Override public void onCancel() { }
}
