/*
 * On click, asks the AdManager instance tied to the owning adapter's activity to show an
 * interstitial ad. It passes along an AdCallback built from a Runnable and the stored image Uri.
 */
package app.gallery;

import android.net.Uri;
import android.view.View;

import app.ads3.AdManager;
import app.callback.AdCallback;

public class UriClickListener implements View.OnClickListener {
    public final ImageAdapter owner;
    public final Uri uri;

    public UriClickListener(ImageAdapter owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        new Runnable() {
            @Override
            public void run() {
                AdManager ad_manager = AdManager.getInstance(owner.activity);
                Uri uri = UriClickListener.this.uri;
                // Inside the anonymous Runnable, this refers to that Runnable, not to the
                // listener.
                AdCallback adCallback = new AdCallback(this, uri);
                int showCount = AdManager.showCount;
                ad_manager.showInterstitialAd(adCallback, 1);
            }
        }.run();
    }
}
