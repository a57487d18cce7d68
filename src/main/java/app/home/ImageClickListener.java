/*
 * Click handler for downloaded image cards that asks AdManager, obtained with the adapter's
 * activity, to show an interstitial ad with an AdCallback for the file.
 */
package app.home;

import android.view.View;

import java.io.File;

import app.callback.AdCallback;
import app.ads3.AdManager;

public class ImageClickListener implements View.OnClickListener {
    public final  DownloadFragment.DownloadAdapter adapter;
    public final File file;

    public ImageClickListener(DownloadFragment.DownloadAdapter downloadAdapter, File file1) {
        adapter = downloadAdapter;
        file=file1;
    }

    @Override
    public void onClick(View view) {

        // The Runnable runs at once on the calling thread; inside it, this refers to the Runnable,
        // so that is what AdCallback receives along with the file.
        new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance(adapter.activity)
                        .showInterstitialAd(new AdCallback(this, file), 1);
            }
        }.run();


    }
}
