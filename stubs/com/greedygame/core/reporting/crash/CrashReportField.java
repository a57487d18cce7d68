// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.reporting.crash;

/** Device, error and time fields of a crash report. */
public enum CrashReportField {
    PHONE_MODEL,
    ANDROID_VERSION,
    AI5,
    SDK_N,
    SDK_V,
    IS_NON_FATAL,
    TAG,
    PLATFORM,
    STACK_TRACE,
    CRASH_TIMESTAMP
}
