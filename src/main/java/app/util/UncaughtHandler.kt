/*
 * Logs a crash under the name of the thread given at construction, then forwards it to the process
 * default handler, or stops after logging when none is set.
 */
package app.util

import common.Logger

/**
 * Uncaught-exception handler of one GGBackground thread (BackgroundThreadFactory): logs the
 * failure with the thread's name, then hands it on to the default handler.
 */
class UncaughtHandler(private val thread: Thread) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        Logger.logError("UncaughtHandler", "${thread.name} crashed: ${e.message}")
        Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(t, e)
    }
}
