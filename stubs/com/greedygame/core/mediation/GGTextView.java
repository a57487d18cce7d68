// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.mediation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The SDK's text view: a plain TextView. */
public class GGTextView extends TextView {
    public GGTextView(Context context) {
        super(context);
    }

    public GGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
