/*
 * Each tap gets the shared ad manager for the adapter's activity and asks it to show an
 * interstitial ad. It passes the argument 1 and a callback built from this listener and the URI.
 */
package app.gallery;

import android.net.Uri;
import android.view.View;

import app.ads3.AdManager;
import app.callback.AdCallback;

public class AdClickListener implements View.OnClickListener {
    public final BusinessVideoAdapter adapter;
    public final Uri uri;

    public AdClickListener(BusinessVideoAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance(adapter.activity).showInterstitialAd(
                new AdCallback(this, uri),
                1
        );
    }
}
