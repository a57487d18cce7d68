/*
 * Names each new thread GGBackground plus a counter starting at 1, gives it maximum priority and
 * an UncaughtHandler, and logs its creation.
 */
package app.util

import common.Logger
import java.util.concurrent.ThreadFactory

object BackgroundThreadFactory : ThreadFactory {
    private var threadNumber = 1

    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r)
        thread.name = "GGBackground$threadNumber"
        thread.priority = Thread.MAX_PRIORITY
        Logger.logVerbose("BckThFa", "${thread.name} created")
        thread.uncaughtExceptionHandler =
            UncaughtHandler(thread)
        threadNumber++
        return thread
    }
}
