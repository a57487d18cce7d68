// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.reporting.crash;

import android.util.Log;

/** Reports an error of the SDK: here only to the log. */
public class CrashReporter {
    public void report(Throwable error, boolean fatal, String tag, String campaignId) {
        Log.w("CrashReporter", tag + " " + campaignId, error);
    }
}
