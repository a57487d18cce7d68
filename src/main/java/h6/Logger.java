/*
 * Forwards debug and error messages with their tag to android.util.Log.
 */
package h6;

import android.util.Log;

/**
 * The ad SDK's debug log (written from its callers in ad/processor).
 */
public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
