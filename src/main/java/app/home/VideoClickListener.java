/*
 * Click handler for a downloaded video card: it passes itself and the file to a new AdCallback and
 * asks AdManager, obtained with the adapter's activity, to show an interstitial ad.
 */
package app.home;

import android.view.View;

import java.io.File;

import app.callback.AdCallback;
import app.ads3.AdManager;

public class VideoClickListener implements View.OnClickListener {

    public final File file;
    public final DownloadFragment.DownloadAdapter adapter;

    public VideoClickListener(DownloadFragment.DownloadAdapter downloadAdapter, File file1) {
        adapter = downloadAdapter;
        file = file1;
    }

    @Override
    public void onClick(View view) {

        AdManager.getInstance(adapter.activity).showInterstitialAd(new AdCallback(this, file), 1);
    }

}
