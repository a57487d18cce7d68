/*
 * Holds the Context given at construction in a final public field and nothing more.
 */
package ad.processor;

import android.content.Context;

/**
 * The GreedyGame attribution of an ad window (written from its caller ad/view/ButtonClickListener).
 */
public class AttributionView {
    public final Context context;

    public AttributionView(Context context) {
        this.context = context;
    }
}
