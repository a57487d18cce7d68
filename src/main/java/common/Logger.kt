/*
 * Wraps android.util.Log with a switch that is read from a system property when the object is
 * first used. Verbose output appears only while that switch is on, but error output is always
 * written. The tag format also depends on the switch.
 */
package common

import android.util.Log
import text.StringUtils

object Logger {

    private var loggingEnabled: Boolean
    var sdkTag = ""

    init {
        var enable = "false"
        try {
            // The property is read through reflection; any failure here leaves enable as "false".
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java)
            val r = get.invoke(null, "debug.greedygame.sdkx.enable.logs")
            // A non-String result fails the cast, and the catch below swallows that failure too.
            if (!StringUtils.isBlank(r as String)) {
                enable = r
            }
        } catch (ignored: NoClassDefFoundError) {

        } catch (ignored: Exception) {
        }

        // toBoolean gives true only for "true", ignoring case, so values like "1" keep logging
        // off.
        loggingEnabled = enable.toBoolean()
    }

    @JvmStatic
    fun logVerbose(tag: String, msg: String) {
        if (loggingEnabled) {
            Log.v(buildTag(tag), msg)
        }

    }

    @JvmStatic
    fun logVerboseWithError(tag: String, msg: String, e: Throwable) {
        if (loggingEnabled) {
            Log.v(buildTag(tag), "[ERROR] $msg" + "\nError: " + e.localizedMessage)
        }
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(buildTag(tag), msg)
    }


    @JvmStatic
    fun logException(tag: String, msg: String, e: Exception) {
        Log.e(buildTag(tag), "$msg\nException: ${e.message}")
        e.printStackTrace()
    }

    /**
     * When logging is on, the caller's tag appears, for example "AX[Net][x]"; when it is off,
     * every tag becomes "AX[AXSdk][x]".
     */
    private fun buildTag(tag: String): String {
        return if (loggingEnabled) {
            "AX[$tag][$sdkTag]"

        } else {
            "AX[AXSdk][$sdkTag]"

        }
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        logVerbose(tag, msg)
    }
}
