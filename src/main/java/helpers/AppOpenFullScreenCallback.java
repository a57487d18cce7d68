/*
 * Reacts to the app-open ad's show events through AppOpenManger's static state. Showing sets
 * isShowingAd; dismissal and show failure both clear the ad and the flag, then ask the manager to
 * load the next ad.
 */
package helpers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zalberia.particle.ly.lyrical.status.maker.utils.AppOpenManger;

/** The foreground app-open ad's show events: once it is over, the next one is loaded. */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManger manager;

    public AppOpenFullScreenCallback(AppOpenManger manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManger.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The shown ad is dropped and the flag cleared before loadAd, so the new load starts from
        // a state with no ad and nothing showing.
        AppOpenManger.appOpenAd = null;
        AppOpenManger.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same reset as dismissal, so a failed show also frees the slot for a new load.
        AppOpenManger.appOpenAd = null;
        AppOpenManger.isShowingAd = false;
        manager.loadAd();
    }
}
