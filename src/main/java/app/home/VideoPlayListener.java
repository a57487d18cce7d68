/*
 * Click handler that DownloadAdapter sets on a downloaded video's thumbnail: a click passes this
 * listener and the file to a new AdCallback and asks AdManager, obtained with the adapter's
 * activity, to show an interstitial ad.
 */
package app.home;

import android.view.View;

import java.io.File;

import app.callback.AdCallback;
import app.ads3.AdManager;

public class VideoPlayListener implements View.OnClickListener{
    public final DownloadFragment.DownloadAdapter adapter;
    public final File file;

    public VideoPlayListener(DownloadFragment.DownloadAdapter downloadAdapter,  File file1)
    {
        adapter=downloadAdapter;
        file=file1;
    }
    @Override
    public void onClick(View view) {
        AdManager.getInstance(adapter.activity).showInterstitialAd(new AdCallback(this, file), 1);
    }

}
