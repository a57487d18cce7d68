/*
 * Both methods write at Android's debug level under the given tag and behave the same way.
 */
package logging;

import android.util.Log;

/**
 * The ad SDK's debug log (written from its caller com/greedygame/sdkx/core/TemplateBridge).
 */
public final class Logger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
