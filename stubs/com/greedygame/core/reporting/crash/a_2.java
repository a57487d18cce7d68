// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.reporting.crash;

/** Version fields of a crash report. */
public enum a_2 {
    APP_VERSION_NAME,
    APP_VERSION_CODE
}
