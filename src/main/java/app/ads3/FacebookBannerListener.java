/*
 * Handles the Facebook banner request that AdManager.showBanner starts when neither provider has a
 * banner preloaded, for one container and loading label. An error moves the manager to the next
 * provider in its banner queue. On load, the label is hidden and the manager's facebookBannerShown
 * view, if set, replaces the container's content and becomes currentContainer.
 */
package app.ads3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class FacebookBannerListener implements AdListener {

    public final AdManager manager;
    public final ViewGroup container;
    public final TextView loadingView;

    public FacebookBannerListener(AdManager manager, ViewGroup container, TextView loadingView) {


        this.manager = manager;
        this.container = container;
        this.loadingView = loadingView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        manager.showNextBanner(container, loadingView);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // ✅ Ad was successfully loaded — ready to display
        // Hide loading TextView
        if (loadingView != null) loadingView.setVisibility(View.GONE);

        // With no container or no facebookBannerShown, only the label is hidden and nothing is
        // shown.
        if (container != null && manager.facebookBannerShown != null) {
            if (manager.currentContainer != null) {
                manager.currentContainer.removeAllViews();
            }
            container.removeAllViews();
            container.addView(manager.facebookBannerShown);
            manager.currentContainer = container;
        }

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
