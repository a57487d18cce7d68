/*
 * Makes an Android CountDownTimer pausable: a TimerTickAdapter stores the remaining time on each
 * tick, pause cancels the current timer, and resume builds a fresh adapter for the remaining time
 * and starts it. Subclasses supply onTick and onFinish, which the adapter forwards to.
 */
package app.util

import android.os.CountDownTimer
import android.util.Log
import common.Logger

abstract class PausableCountDownTimer(millisInFuture: Long, val interval: Long) {
    /**
     * Stays -1 until the first tick, and reset sets it back; resume does nothing while it is not
     * positive, so a timer paused before its first tick cannot be resumed.
     */
    var remaining = -1L
    private var timer: CountDownTimer = TimerTickAdapter(
        this,
        millisInFuture,
        interval
    )
    var running = false

    fun reset() {
        remaining = -1
        timer.cancel()
    }

    fun pause() {
        timer.cancel()
        running = false
        Log.d("PausableCountDownTimer", "Timer paused with $remaining remaining, Interval at $interval")
    }

    fun resume() {
        if(!running) {
            if(remaining > 0) {
                running = true
                Log.d(
                    "PausableCountDownTimer",
                    "Timer resuming with $remaining remaining, Interval at $interval"
                )
                timer =
                    TimerTickAdapter(this, remaining, interval)
                start()
            }
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start(): PausableCountDownTimer {
        Logger.logVerbose("PausableCountDownTimer", "Timer starting")
        timer.start()
        running = true
        return this
    }
}
