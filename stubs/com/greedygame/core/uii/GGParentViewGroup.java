// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.uii;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import functions.Function0;
import lang.VoidResult;

/** The root view of a GreedyGame ad window, with the listener its click runs. */
public class GGParentViewGroup extends FrameLayout {
    public Function0<VoidResult> clickListener;

    public GGParentViewGroup(Context context) {
        super(context);
    }

    public GGParentViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
