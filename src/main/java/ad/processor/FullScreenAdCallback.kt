/*
 * Forwards an AdMob interstitial's full-screen callbacks to its AdmobInterstitialAd wrapper.
 * Dismissal reports a close, and a failed show is logged. A successful show records an impression
 * before notifying opened, then shown.
 */
package ad.processor

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.greedygame.core.uii.UiiAd
import common.Logger
import utils.logTag

class FullScreenAdCallback(@JvmField val interstitial: AdmobInterstitialAd) :
    FullScreenContentCallback() {


    override fun onAdDismissedFullScreenContent() {
        interstitial.notifyAdClosed(UiiAd.AdType.INTERSTITIAL)
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        val error = "Admob interstitial ad show failed reason- $e"
        Logger.log(logTag(interstitial), "Failed to show fullscreen ad $error")
        // Each registered listener is treated as a FullScreenAdEventListener and told the show
        // failed.
        for (listener in interstitial.listeners) {
            (listener as FullScreenAdEventListener).onAdShowFailed()
        }
    }

    override fun onAdShowedFullScreenContent() {
        interstitial.recordImpression()
        interstitial.notifyAdOpened()
        interstitial.notifyAdShown(UiiAd.AdType.INTERSTITIAL)
    }
}
