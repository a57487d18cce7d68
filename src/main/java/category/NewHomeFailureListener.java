/*
 * Task failure listener for the home screen that does nothing, so any reported exception is
 * dropped.
 */
package category;

import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;

public class NewHomeFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public NewHomeFailureListener(NewHomeActivity newHomeActivity) {
    }

    @Override
    public final void onFailure(Exception exc) {
    }
}
