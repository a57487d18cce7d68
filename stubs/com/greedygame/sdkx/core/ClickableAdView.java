// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.sdkx.core;

import android.content.Context;
import android.widget.FrameLayout;

/** An ad view that reports its clicks: with no ad in it a click reports nothing. */
public class ClickableAdView extends FrameLayout {
    public ClickableAdView(Context context) {
        super(context);
    }

    public static void handleClick(ClickableAdView view) {
    }
}
