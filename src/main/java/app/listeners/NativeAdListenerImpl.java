/*
 * Appends a loaded native ad to FeedActivity through appendItem once adLoader has stopped loading;
 * ads delivered while it is still loading are not appended by this listener.
 */
package app.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FeedActivity;

public class NativeAdListenerImpl implements NativeAd.OnNativeAdLoadedListener {

    public final FeedActivity activity;

    public NativeAdListenerImpl(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (!activity.adLoader.isLoading()) {
            activity.appendItem(nativeAd);

        }
    }
}
