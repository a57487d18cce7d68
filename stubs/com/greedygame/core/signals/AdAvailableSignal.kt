// Stand-in for the GreedyGame SDK's AdAvailableSignal (not served): only the members ad/processor/AdProcessor calls.
package com.greedygame.core.signals

/** Reports that an ad of a campaign is ready to show. */
class AdAvailableSignal(val sessionId: String? = null, val campaignId: String? = null)
