/*
 * Wraps an app-open callback so that both the dismiss event and the show-failure event end in the
 * same onAdDismissed2 call, letting the screen go on either way.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Tells the screen an app-open ad is over, whether it was dismissed or failed to show. */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AdManager.AppOpenCallback appOpenCallback;

    public AppOpenFullScreenCallback(AdManager.AppOpenCallback appOpenCallback) {
        this.appOpenCallback = appOpenCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenCallback.onAdDismissed2();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The error is dropped.
        appOpenCallback.onAdDismissed2();
    }
}
