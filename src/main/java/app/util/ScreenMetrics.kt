/*
 * Converts dp and sp to pixels, and pixels back to sp, from the context's display metrics,
 * returning zero whenever the context is null.
 */
package app.util

import android.content.Context

object ScreenMetrics {
    var intCache = -1
    var floatCache = -1.0f
    var secondIntCache = -1

    /**
     * Example: 16dp at density 2.0 gives 32px.
     */
    fun dpToPx(context: Context?, dp: Float): Float {
        return if (context != null) {
            val density = context.resources.displayMetrics.density
            dp * density
        } else 0.0f
    }

    // The scaled density is capped at typeMax so large font settings don't blow up sizes
    fun spToPx(context: Context?, sp1: Float, typeMax: Float): Float {
        return if (context != null) {
            val density = context.resources.displayMetrics.scaledDensity
            sp1 * Math.min(density, typeMax)
        } else 0.0f
    }

    /**
     * Inverse of spToPx with the same cap: 48px at scaled density 3.0 and typeMax 2.0 gives 24sp.
     */
    fun pxToSp(context: Context?, px: Float, typeMax: Float): Float {
        return if (context != null) {
            val density = context.resources.displayMetrics.scaledDensity
            px / Math.min(density, typeMax)
        } else 0.0f
    }

    /**
     * Same as spToPx but truncated toward zero: 10.3sp at a capped density of 2.0 gives 20.6,
     * returned as 20.
     */
    fun spToPxInt(sp1: Float, context: Context?, typeMax: Float): Int {
        return if (context != null) {
            val density = context.resources.displayMetrics.scaledDensity
            (sp1 * Math.min(density, typeMax)).toInt()
        } else 0
    }
}
