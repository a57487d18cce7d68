/*
 * Runnable that starts the Intent held in the splash's main field, then finishes the splash and
 * every activity below it in the same task.
 */
package b8;

import android.app.Activity;

import com.zalberia.particle.ly.lyrical.status.maker.activity.SplashActivity;

/** Leaves the splash: opens its chosen screen and closes the splash's task. */
public class DelayedStartTask implements Runnable {
    public final Activity activity;

    public DelayedStartTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity must be a SplashActivity, or this cast throws ClassCastException.
        activity.startActivity(((SplashActivity) activity).main);
        activity.finishAffinity();
    }
}
