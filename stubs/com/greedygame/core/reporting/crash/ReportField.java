// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.reporting.crash;

/** Id fields of a crash report. */
public enum ReportField {
    SESSION_ID,
    GAME_ID,
    ADVID
}
