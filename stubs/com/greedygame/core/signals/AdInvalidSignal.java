// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.signals;

/** A signal the SDK reports (type only). */
public class AdInvalidSignal {
}
