/*
 * Chooses a view processor for the mediated native ad based on type, then refreshes it. It reads
 * mediatedAd and adResponse, which are not declared in this class, and reaches the fallback
 * through getHost().
 */
package ad.processor

import com.facebook.ads.NativeAd
import com.greedygame.core.mediation.MediatedAd

/**
 * Type 0 builds the mediated ad from the response's native asset;
 * any other type shows the Facebook native ad already held by the mediated ad.
 */
class NativeMediatedLoader(@JvmField val host: ProcessorHost, @JvmField val type: Int) : BaseNativeProcessor(host) {

    override fun getHost(): ProcessorHost {
        // Both branches return the same host.
        return when(type){
            0 -> {
                host
            }else ->{
                host
            }
        }
    }

    override fun execute() {
        when(type){
            0 ->{

                // A mediated ad already held is reused; otherwise one is built only if the
                // response, its partner and its native mediated asset are all non-null.
                if (mediatedAd == null) {
                    val ad = adResponse
                    if (ad != null) {
                        val partner = ad.partner
                        if (partner != null) {
                            val liteenative = ad.nativeMediatedAsset
                            if (liteenative != null) {
                                mediatedAd = MediatedAd(
                                        null,
                                    liteenative,
                                    partner
                                )
                            }
                        }
                    }
                }
                // If either value is still null, type 0 ends here without calling the fallback.
                mediatedAd?.let {
                    adResponse?.let {it1->
                        AssetViewProcessor(this, it, it1).refresh()
                    }
                }
            }else ->{
                if (mediatedAd == null) {
                    getHost().fallback()
                } else mediatedAd?.let {
                    // A null response makes this let yield null, so the elvis below calls the
                    // fallback.
                    adResponse?.let {it1->
                        FacebookViewProcessor(this, it, it1, it.nativeAd as NativeAd).refresh()
                    }
                }
                ?: getHost().fallback()
            }
        }
    }
}
