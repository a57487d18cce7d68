/*
 * Handles a tap on a gallery image by giving the AdManager of the adapter's activity a ShareEvent
 * built from this listener and the row's URI and position, together with an interstitial request.
 */
package app.gallery;

import android.net.Uri;
import android.view.View;

import app.ads3.AdManager;
import app.callback.ShareEvent;

public class GalleryItemClickListener implements View.OnClickListener {

    public final ImageStatusAdapter adapter;
    public final Uri uri;
    public final int position;


    public GalleryItemClickListener(ImageStatusAdapter boundImageStatusAdapter, Uri uri, int position) {
        this.adapter = boundImageStatusAdapter;
        this.uri = uri;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        AdManager.getInstance(adapter.activity).showInterstitialAd(new ShareEvent(this, this.uri, this.position), 1);
    }
}
