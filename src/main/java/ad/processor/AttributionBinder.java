/*
 * Keeps the Context it was built with in a final field; the class holds no other state.
 */
package ad.processor;

import android.content.Context;

/**
 * The GreedyGame attribution of an ad window (written from its caller ad/view/ButtonClickListener).
 */
public class AttributionBinder {
    public final Context context;

    public AttributionBinder(Context context) {
        this.context = context;
    }
}
