// Stand-in for the GreedyGame SDK's AdInvalidSignal (not served): only the members the bundled GreedyGame pieces call
// (ad/processor/AdProcessor, RequestTimeoutTimer, SignalEvent).
package com.greedygame.core.signals

/** Reports that an ad could not be prepared, and why. */
class AdInvalidSignal(
    val ts: Long = 0L,
    val advId: String? = null,
    val sessionId: String? = null,
    val campaignId: String? = null,
    val unitId: String? = null,
    val errorString: String? = null
)
