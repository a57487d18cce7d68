/*
 * activity is fixed at construction; closeEnabled starts false and its holder may change it.
 */
package screen;

import android.app.Activity;

/**
 * A full-screen ad's activity and whether it may be closed (written from its caller listeners/ShareClickListener).
 */
public class AdScreen {
    public final Activity activity;
    public boolean closeEnabled;

    public AdScreen(Activity activity) {
        this.activity = activity;
    }
}
