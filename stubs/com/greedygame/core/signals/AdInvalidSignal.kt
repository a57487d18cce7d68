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
) {
    /** The form RequestTimeoutTimer calls: Kotlin's default-argument mask and marker follow the fields. */
    constructor(
        ts: Long, advId: String?, sessionId: String?, campaignId: String?, unitId: String?, errorString: String?,
        mask: Int, marker: Any?
    ) : this(ts, advId, sessionId, campaignId, unitId, errorString)
}
