/*
 * Resolves colors and drawables from resources, using the theme-aware overloads on Android M and
 * later. When no context is given, it falls back to white or to a shared empty drawable. It also
 * reports whether an activity is in landscape orientation.
 */
package common

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build

internal object ResourceUtils {

    fun getColor2(context: Context?, resource: Int): Int {
        return if (context == null) {
            Color.WHITE
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.resources.getColor(resource, context.theme)
            } else {
                context.resources.getColor(resource)
            }
        }
    }

    fun getDrawable2(context: Context?, resource: Int): Drawable {
        if (context == null) {
            return emptyDrawable
        }else {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.resources.getDrawable(resource, context.theme)
            } else {
                context.resources.getDrawable(resource)
            }
        }
    }



    @JvmStatic
    fun isLandscape(mActivity: Activity): Boolean = mActivity.resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE

    /**
     * One instance is returned for every null-context call, so a change made to it by one caller
     * is seen by all of them.
     */
    private val emptyDrawable = ShapeDrawable()
}
