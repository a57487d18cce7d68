/*
 * Forwards both the dismiss event and the show-failure event to the manager's
 * interstitialCallback. The field is read when the event fires, so whichever callback the manager
 * holds at that moment is the one told.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Tells the screen an AdMob interstitial is over, whether it was dismissed or failed to show, so navigation goes on. */
public class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final AdManager manager;

    public InterstitialFullScreenCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.interstitialCallback.onAdDismissed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.interstitialCallback.onAdDismissed();
    }
}
