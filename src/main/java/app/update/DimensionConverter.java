/*
 * Scales a value by the context's display metrics through TypedValue.applyDimension; with unit 1
 * (dp), 8 at density 2.0 gives 16 pixels.
 */
package app.update;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts a size in the given unit (TypedValue's COMPLEX_UNIT_*: 0 px, 1 dp) to pixels (written from its caller
 * app/update/Mystique2FunctionsKt).
 */
public final class DimensionConverter {
    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
