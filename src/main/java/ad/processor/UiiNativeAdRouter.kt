package ad.processor

import com.facebook.ads.NativeAd
import com.greedygame.core.network.model.responses.UiiConfiguration
import ad.view.MediationHost
import common.AdUnitUtils

/**
 * Picks the processor that shows a Facebook native ad, based on the host's ad unit
 * and the UII configuration of the ad response.
 * Without a Facebook native ad the host's fallback is called.
 *
 * @param host [ProcessorHost] that receives the fallback call
 */

class UiiNativeAdRouter(@JvmField val host: ProcessorHost):BaseNativeProcessor(host){

    override fun getHost(): ProcessorHost {
        return host
    }

    override fun execute() {
        mediatedAd?.let {
            if (it.nativeAd is NativeAd) {
                val unifiedAd = it.nativeAd as NativeAd


               // Full-screen ad units always get the full-screen layout; otherwise the UII type
               // decides, and a missing response, configuration or type counts as FIT.
               val loader: MediationHost = mediatedAd?.let {i->
                    when {
                        AdUnitUtils.isFullScreen(host.adUnit()) -> {
                            FullScreenLayoutProcessor(this, i, unifiedAd)
                        }
                        else -> when (adResponse?.uiiConfiguration?.type()) {
                            UiiConfiguration.Type.FULLSCREEN -> FullScreenLayoutProcessor(this, i, unifiedAd)
                            UiiConfiguration.Type.FIT, null -> FitLayoutProcessor(this, i, unifiedAd)
                            else -> AlternateLayoutProcessor(this, i, unifiedAd)
                        }
                    }
                } ?: return
                loader.refresh()
                // Returning here skips the fallback once a layout has been refreshed.
                return
            }
        }

        // Reached when there is no mediated ad or its native ad is not a Facebook NativeAd.
        host.fallback()
    }
}
