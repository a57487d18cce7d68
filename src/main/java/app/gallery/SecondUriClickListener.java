/*
 * On a click, asks the AdManager for the owning VideoAdapter's activity to show an interstitial,
 * and passes it an AdCallback built from this listener and the stored URI.
 */
package app.gallery;

import android.net.Uri;
import android.view.View;

import app.ads3.AdManager;
import app.callback.AdCallback;

public class SecondUriClickListener implements View.OnClickListener {

    public final VideoAdapter owner;
    public final Uri uri;

    public SecondUriClickListener(VideoAdapter owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance(this.owner.activity).showInterstitialAd(new AdCallback(this, this.uri), 1);
    }

}
