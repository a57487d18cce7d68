/*
 * Runs work off the main thread in two ways: post hands a lambda to a Handler on one dedicated
 * HandlerThread, which runs posted work one at a time in order, while executor lazily builds a
 * pool with one core thread per processor. The companion holds a shared instance.
 */
package app.util

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackgroundExecutor {
    private var workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue()

    /**
     * The pool is created on first access to executor.value, and threads above the core count are
     * removed after one idle second.
     */
    val executor = lazy {
        ThreadPoolExecutor(
            corePoolSize,
            corePoolSize * 2,
            1L,
            keepAliveUnit,
            workQueue,
            BackgroundThreadFactory
        )
    }

    private val handler: Handler

    fun post(bgFunc: () -> Unit) {
        handler.post(bgFunc)
    }

    companion object {
        private var corePoolSize = Runtime.getRuntime().availableProcessors()
        private val keepAliveUnit = TimeUnit.SECONDS
        var instance: BackgroundExecutor = BackgroundExecutor()
    }

    init {
        val handlerThread = HandlerThread("GGBGThread")
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }
}
