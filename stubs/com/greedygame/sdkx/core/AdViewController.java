// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.sdkx.core;

import android.content.Context;

/** The controller of an ad view: its context. */
public class AdViewController {
    public final Context context;

    public AdViewController(Context context) {
        this.context = context;
    }
}
