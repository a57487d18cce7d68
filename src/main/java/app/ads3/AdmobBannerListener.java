/*
 * Handles the result of an Admob banner request that AdManager.showBanner starts when no banner is
 * preloaded, bound to one container and loading label. Failure empties the container and advances
 * the manager's banner queue; success hides the label and shows the manager's admobBanner there.
 */
package app.ads3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdmobBannerListener extends AdListener {
    public final AdManager manager;
    public final TextView loadingView;

    public final ViewGroup container;

    public AdmobBannerListener(AdManager manager, TextView loadingView, ViewGroup container) {
        this.manager = manager;
        this.loadingView = loadingView;
        this.container = container;
    }


    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

        super.onAdFailedToLoad(loadAdError);
        container.removeAllViews();
        manager.showNextBanner(container, loadingView);


    }

    @Override
    public void onAdLoaded() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);


        // Remove any existing ad first
        if (manager.currentContainer != null) {
            // Detaches the banner from the container that last held it, because Android throws if
            // a view that already has a parent is added elsewhere.
            manager.currentContainer.removeAllViews();
        }

        // Make sure we have a valid container and a non-null ad
        if (container != null && manager.admobBanner != null) {
            container.removeAllViews();
            container.addView(manager.admobBanner);
            // ✅ Track current container
            manager.currentContainer = container;
        }

    }
}
