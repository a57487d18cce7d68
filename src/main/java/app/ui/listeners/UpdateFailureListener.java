package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.MainHomeActivity;

import a5.a_2;

public class UpdateFailureListener implements a_2 {
    public UpdateFailureListener(MainHomeActivity homeActivity) {

    }

    /**
     * Failures are ignored, and the activity argument is not kept.
     */
    @Override
    public final void onFailure(Exception error) {
    }
}
