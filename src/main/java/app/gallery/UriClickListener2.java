/*
 * Works like SecondUriClickListener: on a click, it asks the AdManager for the owning
 * VideoAdapter's activity to show an interstitial with an AdCallback built from this listener and
 * its URI.
 */
package app.gallery;

import android.net.Uri;
import android.view.View;

import app.ads3.AdManager;
import app.callback.AdCallback;

public class UriClickListener2 implements View.OnClickListener {

    public final VideoAdapter owner;
    public final Uri uri;


    public UriClickListener2(VideoAdapter owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }


    @Override
    public void onClick(View view) {
        AdManager.getInstance(owner.activity).showInterstitialAd(new AdCallback(this, this.uri), 1);
    }
}
