/*
 * Ignores failures of the update check: the exception is dropped and the activity is not kept.
 */
package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.MainHomeActivity;

import com.google.android.gms.tasks.OnFailureListener;

public class UpdateFailureListener implements OnFailureListener {
    public UpdateFailureListener(MainHomeActivity homeActivity) {

    }

    @Override
    public final void onFailure(Exception error) {
    }
}
