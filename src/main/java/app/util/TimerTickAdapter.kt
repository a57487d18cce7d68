/*
 * Forwards CountDownTimer callbacks to its PausableCountDownTimer owner, first storing each tick's
 * remaining milliseconds in owner.remaining so that a later resume restarts from there.
 */
package app.util

import android.os.CountDownTimer

class TimerTickAdapter(
    val owner: PausableCountDownTimer,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        owner.remaining = millisUntilFinished
        owner.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        owner.apply {
            onFinish()
        }
    }
}
