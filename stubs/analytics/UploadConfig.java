// Stand-in for Amazon APS (not served by any registry): only the members the app (and its APS AdMob adapter) calls. Nothing ever fills.
package analytics;

import android.util.Log;

/** APS's error reporter: the error goes to the log. */
public class UploadConfig {
    public static void logEvent(int level, int type, String message, Throwable error) {
        Log.w("APS", message, error);
    }
}
