/*
 * Downloads media from a copied post link and lists the files already saved in the download
 * folder. On every resume, a delayed long click on the paste view reads the clipboard. A new link
 * with an accepted prefix is saved as lastPath, stripped of its query, extended with "?__a=1" and
 * fetched through InstagramFeedService. responseCallback parses the JSON reply and passes each
 * media URL and file name to DownloadHelper.handleDownload. loadGallery fills a horizontal list
 * whose taps open a full view. Interstitials follow the same flow throughout: exitPending and
 * nextIntent tell showAdThenNavigate, or onAdDismissed after a shown ad, whether to go back or
 * forward.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AppPaths;
import app.ads.AdManager;
import app.ads.PrefsHelper;
import app.downloader.AppPrefs;
import app.downloader.DownloadHelper;

import app.binding.ActivityInstagramBinding;

import instagram.InstagramFeedService;

import json.GsonParser;
import com.google.gson.JsonObject;

import adapters.GalleryAdapter;

import interfaces.GalleryItemListener;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.ShareClickListener;

import app.listeners.InstagramClickListener;
import app.listeners.InstagramBackClickListener;
import app.listeners.InstagramShowClickListener;
import listeners.LoginClickListener;

import responses.FeedResponse;
import responses.FeedMedia;
import responses.FeedItem;
import observer.ResultCallback;
import disposable.DisposableUtil;
import model.MediaVersion;

public class InstagramActivity extends AppCompatActivity implements AdManager.InterstitialCallback {
    public ActivityInstagramBinding binding;
    /**
     * Holds this activity for the anonymous listeners and callbacks, which use it as their
     * context.
     */
    public InstagramActivity activity;
    public AppPrefs prefManager;
    /**
     * Forward destination; showAdThenNavigate and onAdDismissed each start it at most once and
     * then set it to null, and a null value means stay on this screen.
     */
    public Intent nextIntent;
    /**
     * Replaced by a new list on each loadGallery call; the adapter and the full-view extra both
     * use the list current at that moment.
     */
    public List<File> downloadedFiles = new ArrayList<>();
    public InstagramFeedService downloader;
    public ClipboardManager clipboardManager;
    public GalleryAdapter adapter;
    /**
     * True from a back press until the exit happens; a gallery tap sets it back to false so that
     * tap moves forward instead of leaving.
     */
    public boolean exitPending = false;
    public GGInterstitialAd greedyInterstitial = null;
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;

    @Override
    public void onGgAdLoaded(GGInterstitialAd ad) { greedyInterstitial = ad; }

    @Override
    public void onAdMobLoaded(InterstitialAd ad) { adMobInterstitial = ad; }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) { fbInterstitial = ad; }

    @Override
    public void onAdFailed(int source) {}

    /**
     * A dismissed ad either completes the pending back press or starts nextIntent, if one was
     * chosen, once. The next interstitial is preloaded only on the forward path.
     */
    @Override
    public void onAdDismissed() {
        adMobInterstitial = null;
        greedyInterstitial = null;
        fbInterstitial = null;
        if (exitPending) {
            exitPending = false;
            super.onBackPressed();
        } else {
            // The preload needs inAppLevel above 1, so with the default "1" no replacement loads.
            // The interstitial1 id is used before fbinterstitial1.
            if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1")) > 1) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial1", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                }
            }
            if (nextIntent != null) startActivity(nextIntent);
            nextIntent = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Set first, so an ad shown by showAdThenNavigate ends in super.onBackPressed through
        // onAdDismissed instead of a forward start.
        exitPending = true;
        // A level of 3 or more tries an ad first; the default "1" exits at once.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            showAdThenNavigate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, com.zalberia.particle.ly.lyrical.status.maker.R.layout.activity_instagram);
        activity = this;
        prefManager = AppPrefs.getInstance(this);
        // The language is read from AppLangPref under the key "en", falling back to "en" when
        // absent. That locale is applied to this activity's resources before any text is set.
        SharedPreferences sharedPref = activity.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE);
        sharedPref.edit();
        String languageToLoad = sharedPref.getString("en", null);
        if (languageToLoad == null) {
            languageToLoad = "en";
        }
        Locale locale = new Locale(languageToLoad);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
        downloader = InstagramFeedService.getInstance(activity);
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A grid with one span, turned horizontal, so saved files scroll in a single row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        binding.rvGallery.setLayoutManager(linearLayoutManager);
        binding.rvGallery.setNestedScrollingEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // loadGallery needs both binding and activity, so it runs only after both are assigned.
        loadGallery();
        binding.header.rlProfile.setVisibility(View.GONE);
        binding.header.titleText.setVisibility(View.VISIBLE);
        binding.header.titleText.setText(activity.getResources().getString(com.zalberia.particle.ly.lyrical.status.maker.R.string.download_from_link));
        binding.header.backButton.setOnClickListener(new InstagramBackClickListener(this));
        binding.header.actionButton.setVisibility(View.VISIBLE);
        binding.header.actionButton.setOnClickListener(new InstagramShowClickListener(this));

        Glide.with(activity).load(com.zalberia.particle.ly.lyrical.status.maker.R.drawable.insta3).into(binding.howtoContent.imageHowTo1);

        Glide.with(activity).load(com.zalberia.particle.ly.lyrical.status.maker.R.drawable.insta4).into(binding.howtoContent.imageHowTo2);
        // The how-to panel appears only on the first visit: the flag is saved right away, so later
        // openings hide it.
        if (!AppPrefs.getInstance(activity).preferences.getBoolean("IsShoHowToInsta", false)) {
            AppPrefs.getInstance(activity).saveBoolean("IsShoHowToInsta", true);
            binding.howtoContent.container.setVisibility(View.VISIBLE);
        } else {
            binding.howtoContent.container.setVisibility(View.GONE);
        }
        binding.btnPrimary.setOnClickListener(new InstagramClickListener(this, 0));
        binding.btnShare.setOnClickListener(new ShareClickListener(this));
        binding.btnSecondary.setOnClickListener(new InstagramClickListener(this, 1));
        // The login row is hidden when the saved login flag is set; its click listener is attached
        // in both cases.
        if (AppPrefs.getInstance(activity).preferences.getBoolean("IsInstaLogin", false)) binding.rlLogin.setVisibility(View.GONE);
        else binding.rlLogin.setVisibility(View.VISIBLE);
        binding.rlLogin.setOnClickListener(new LoginClickListener(this));
        binding.tvPaste.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The field is cleared first, so an empty clipboard leaves it blank.
                binding.etLink.setText("");
                clipboardManager.hasPrimaryClip();
                ClipData abc = clipboardManager.getPrimaryClip();
                if (abc != null) {
                    try {
                        // Any error while reading the clip, such as an item with no text, is
                        // swallowed by the empty catch below.
                        String lastClipboardPath = abc.getItemAt(0).getText().toString();
                        String lastPath = prefManager.preferences.getString("lastPath", "");
                        binding.etLink.setText(lastClipboardPath);
                        // A link equal to lastPath is shown but not fetched again, so the
                        // automatic paste on every resume does not repeat a download. For example,
                        // copying the same post twice downloads it once.
                        if (!lastPath.equals(lastClipboardPath)) {
                            if (lastClipboardPath.startsWith("https://www.instagram.com") || lastClipboardPath.startsWith("https://instagram.com") || lastClipboardPath.startsWith("https://ig.me/")) {
                                prefManager.preferences.edit().putString("lastPath", lastClipboardPath).apply();
                                // The fetch starts before showAdThenNavigate, so a shown ad does
                                // not hold back the request.
                                openInstagramUrl(prefManager.preferences.getString("lastPath", ""));
                                showAdThenNavigate();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        // Banner ids are tried as nativebanner1, banner1, fbbanner1, and native ids as native2
        // then fbnative2; only the first non-empty id in each group loads.
        if (MyApplication.shouldLoadAds(this)) {
            if (!getSharedPreferences("MY_PREFS", 0).getString("nativebanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, binding.rlAdView, getSharedPreferences("MY_PREFS", 0).getString("nativebanner1", ""), 0, "true");
            } else if (!PrefsHelper.getString(activity, "banner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(activity, binding.rlAdView, PrefsHelper.getString(activity, "banner1", ""), 0, "");
            } else if (!PrefsHelper.getString(activity, "fbbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(activity, binding.rlAdView, PrefsHelper.getString(activity, "fbbanner1", ""), 1, "");
            }
            if (!getSharedPreferences("MY_PREFS", 0).getString("native2", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAd(this, binding.flNativeAd, getSharedPreferences("MY_PREFS", 0).getString("native2", ""), 0);
            } else if (!getSharedPreferences("MY_PREFS", 0).getString("fbnative2", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAd(this, binding.flNativeAd, getSharedPreferences("MY_PREFS", 0).getString("fbnative2", ""), 1);
            }
            // The first interstitial preload uses the same inAppLevel above 1 rule as
            // onAdDismissed.
            if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1")) > 1) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial1", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = this;
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // check the clipboard for a copied link shortly after resuming
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The long-click handler is reused, so automatic and manual pastes go through the
                // same lastPath check.
                binding.tvPaste.performLongClick();
            }
        }, 1000);
        // onCreate already sets adapter, so this rebuilds the list on every resume, including the
        // first, and files saved while away appear.
        if (adapter != null) {
            loadGallery();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DisposableUtil.dispose(responseCallback.disposable);
    }

    /**
     * Receives the JSON for the requested link. onSuccess and onError both close the progress
     * indicator that requestPostData showed, and onComplete closes it again after notifying the
     * adapter.
     */
    public ResultCallback<JsonObject> responseCallback = new ResultCallback<JsonObject>() {
        @Override
        public void onSuccess(JsonObject result) {
            DownloadHelper.dismissProgress();
            try {
                // The reply is parsed into FeedResponse using the type from InstagramAdapter. Any
                // parse error, or an unexpected shape that hits a null, ends in the catch, which
                // only prints the trace.
                Type type = new InstagramAdapter().getType();
                FeedResponse feedResponse = (FeedResponse) new GsonParser().fromJson(result.toString(), type);
                FeedMedia feedMedia = feedResponse.getData().getMedia().getItems();
                // When the media has an item list, each item is downloaded in turn, and the loop
                // returns once i reaches the size. For example, three items download with i = 0, 1
                // and 2.
                if (feedMedia != null) {
                    List<FeedItem> items = feedMedia.getItems();
                    int i = 0;
                    while (true) {
                        if (i >= items.size()) {
                            return;
                        }
                        // A video uses its video URL and an .mp4 name; any other item uses a .png
                        // name. Both names are "insta_" followed by the media id.
                        if (items.get(i).getMediaInfo().isVideo()) {
                            String url = items.get(i).getMediaInfo().getVideoUrl();
                            DownloadHelper.handleDownload(url, activity, "insta_" + items.get(i).getMediaInfo().getId() + ".mp4", "Download");
                        } else {
                            // The last version is picked with index size - 1; for example, with
                            // four versions it is get(3). An empty version list throws, and the
                            // catch below handles it.
                            String url = ((MediaVersion) items.get(i).getMediaInfo().getVersions().get(items.get(i).getMediaInfo().getVersions().size() - 1)).getUrl();
                            DownloadHelper.handleDownload(url, activity, "insta_" + items.get(i).getMediaInfo().getId() + ".png", "Download");
                        }
                        i++;
                    }
                } else if (feedResponse.getData().getMedia().isVideo()) {
                    String url = feedResponse.getData().getMedia().getVideoUrl();
                    DownloadHelper.handleDownload(url, activity, "insta_" + feedResponse.getData().getMedia().getId() + ".mp4", "Download");
                } else {
                    String url = ((MediaVersion) feedResponse.getData().getMedia().getVersions().get(feedResponse.getData().getMedia().getVersions().size() - 1)).getUrl();
                    DownloadHelper.handleDownload(url, activity, "insta_" + feedResponse.getData().getMedia().getId() + ".png", "Download");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            DownloadHelper.dismissProgress();
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            // Only the adapter is notified here; the download folder is re-read by loadGallery,
            // which runs on the next resume.
            adapter.notifyDataSetChanged();
            DownloadHelper.dismissProgress();
        }
    };

    public final void openInstagramUrl(String instaUrl) {
        try {
            String host = new URL(instaUrl).getHost();
            Log.e("initViews: ", host);
            if (host.equals("www.instagram.com")) {
                requestPostData(instaUrl);
            } else {
                DownloadHelper.showToast(activity, getResources().getString(com.zalberia.particle.ly.lyrical.status.maker.R.string.enter_valid_url));
            }
        } catch (Exception e) {
            DownloadHelper.dismissProgress();
            e.printStackTrace();
        }
    }

    public final void requestPostData(String instaUrl) {
        String instaUrl2 = "";
        // drop the query part of the link before requesting it
        try {
            URI uri = new URI(instaUrl);
            // Rebuilding the URI with a null query drops the query but keeps the fragment. For
            // example, a link with path /p/xyz/ and query igsh=1 keeps its scheme, host and
            // /p/xyz/, and then "?__a=1" is appended.
            URI uri2 = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
            instaUrl2 = uri2.toString();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadHelper.dismissProgress();
            DownloadHelper.showToast(activity, getResources().getString(com.zalberia.particle.ly.lyrical.status.maker.R.string.enter_valid_url));
        }
        String instaUrl22 = instaUrl2 + "?__a=1";
        try {
            // The request runs only with a network connection and a service instance; offline, the
            // user sees the no-connection toast. The progress indicator shown here is closed by
            // responseCallback.
            if (new DownloadHelper(activity).isNetworkConnected()) {
                if (downloader != null) {
                    DownloadHelper.showProgress(activity);
                    downloader.fetchStories(responseCallback, instaUrl22);
                }
            } else {
                DownloadHelper.dismissProgress();
                DownloadHelper.showToast(activity, getResources().getString(com.zalberia.particle.ly.lyrical.status.maker.R.string.no_internet_connection));
            }
        } catch (Exception e2) {
            DownloadHelper.dismissProgress();
            e2.printStackTrace();
        }
    }

    /**
     * A new list and adapter are built each time. The list is attached before files are added, and
     * then refreshed once if any were found. A null result from listFiles leaves the grid empty.
     */
    public final void loadGallery() {
        downloadedFiles = new ArrayList<>();
        adapter = new GalleryAdapter(activity, (ArrayList) downloadedFiles, new GalleryItemListener() {
            @Override
            public void onItemClick(int pos) {
                // Clearing exitPending makes showAdThenNavigate, or onAdDismissed after an ad,
                // start the full view instead of leaving.
                exitPending = false;
                nextIntent = new Intent(activity, GalleryFullViewActivity.class);
                // The whole current file list and the tapped index are sent as extras.
                nextIntent.putExtra("ImageDataFile", (Serializable) downloadedFiles);
                nextIntent.putExtra("Position", pos);
                showAdThenNavigate();
            }
        });
        binding.rvGallery.setAdapter(adapter);
        File[] files = DownloadHelper.downloadDir.listFiles();
        if (files != null) {
            for (File file : files) {
                downloadedFiles.add(file);
            }
            if (downloadedFiles.size() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows an AdMob or Facebook interstitial if one is ready and leaves the follow-up to
     * onAdDismissed. Otherwise it acts at once: it exits if a back press is pending, or else
     * starts nextIntent once, if one was chosen (a link's download chooses none). A shown
     * GreedyGame ad skips the others; it reports no close, so the flow goes on at once.
     */
    public void showAdThenNavigate() {
        if (greedyInterstitial != null && greedyInterstitial.a()) {
            greedyInterstitial.e.m();
        } else if (adMobInterstitial != null) {
            adMobInterstitial.show(this);
            return;
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
            fbInterstitial.show();
            return;
        }
        if (exitPending) {
            exitPending = false;
            // super skips this class's onBackPressed, which would set exitPending again and come
            // back into this method.
            super.onBackPressed();
        } else if (nextIntent != null) {
            startActivity(nextIntent);
            nextIntent = null;
        }
    }
}
