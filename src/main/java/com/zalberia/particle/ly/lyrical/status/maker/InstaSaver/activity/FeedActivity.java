/*
 * Shows the signed-in account's timeline as a paged list with native ads mixed in, and lets the
 * user download, repost or share a post's media. onCreate loads banner and interstitial ads from
 * stored unit ids, fills the header from AppPrefs and starts the first fetch. feedCallback appends
 * each page's posts, advances nextCursor and feedPage, then requests native ads, which appendItem
 * adds after the posts. Post actions record the post code and action, pass the storage-permission
 * check, and fetchPost's reply reaches mediaCallback, which hands each chosen media URL to
 * DownloadHelper. Post and profile taps store pendingIntent, which showAdThenOpen opens at once or
 * after onAdDismissed.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import category.AdLoadHelper;
import category.NativeAdOptionsFactory;
import adapter.FeedAdapter;
import instagram.InstagramFeedService;
import app.binding.ActivityFeedBinding;
import disposable.DisposableUtil;
import app.downloader.AppPrefs;
import app.downloader.DownloadHelper;
import app.listeners.AdListenerImpl;
import app.listeners.FeedScrollListener;
import app.listeners.NativeAdListenerImpl;
import app.listeners.ProfileClickListener;
import json.GsonParser;
import com.google.gson.JsonObject;
import listener.FeedItemListener;
import feed.FeedPage;
import feed.FeedPost;
import observer.ResultCallback;
import responses.FeedItem;
import responses.FeedResponse;
import responses.FeedMedia;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the row listener for FeedAdapter and as the callback target for both native and
 * interstitial ad loads, so ads loaded here are kept in this activity's own fields.
 */
public class FeedActivity extends AppCompatActivity implements FeedItemListener, AdManager.NativeAdCallback, AdManager.InterstitialCallback {

    /**
     * Count of non-empty pages received; while it is 0 the next successful page replaces feedItems
     * instead of extending it. Being static, its value is kept across instances in the same
     * process.
     */
    public static int feedPage;
    public FeedActivity activity;
    public AppPrefs session;
    public ActivityFeedBinding binding;
    public List<Object> feedItems;
    public FeedAdapter feedAdapter;
    /**
     * Cursor sent with each timeline request; empty for the first page and replaced only when a
     * response carries a non-null cursor.
     */
    public String nextCursor = "";
    /**
     * Takes the last page's hasMore flag; a page with no posts forces it to false.
     */
    public boolean hasMore = false;

    public int lastPosition;
    public int itemCount;
    public int retryCount;

    /**
     * Both storage permissions are checked together, and only those not yet granted are requested.
     */
    public String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
    public InstagramFeedService feedRepository;
    /**
     * Screen waiting to be opened once an interstitial is dismissed or skipped; set to null after
     * it starts so it opens only once.
     */
    public Intent pendingIntent;
    /**
     * pendingUrl holds a post code, not a full address; pendingAction is "Download", "Repost" or
     * "Share", and mediaCallback reads it to pick how many items to save.
     */
    public String pendingUrl = "", pendingAction = "";
    /**
     * Kept on the activity so AdLoadHelper can run the loader built in loadNativeAds.
     */
    public AdLoader adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(FeedActivity.this, R.layout.activity_feed);
        activity = FeedActivity.this;
        feedRepository = InstagramFeedService.getInstance(FeedActivity.this);
        session = AppPrefs.getInstance(activity);

        // No banner or interstitial is requested offline; the rest of setup still runs.
        if (new DownloadHelper(this).isNetworkConnected()) {
            // Banner key order is nativebanner1, then banner1, then fbbanner1; the first non-empty
            // one wins. Only nativebanner1 passes "true", and only fbbanner1 passes 1 as the third
            // argument.
            if (!PrefsHelper.getString(FeedActivity.this, "nativebanner1", "").equalsIgnoreCase("")) {
                AdManager adManager = new AdManager();
                adManager.loadBanner(FeedActivity.this, binding.bannerContainer, PrefsHelper.getString(FeedActivity.this, "nativebanner1", ""), 0, "true");
            } else {
                if (!PrefsHelper.getString(activity, "banner1", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadBanner(activity, binding.bannerContainer, PrefsHelper.getString(activity, "banner1", ""), 0, "");
                } else if (!PrefsHelper.getString(activity, "fbbanner1", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadBanner(activity, binding.bannerContainer, PrefsHelper.getString(activity, "fbbanner1", ""), 1, "");
                }
            }

            // inAppLevel is stored as text and parsed; with the default "1" no interstitial is
            // preloaded, while "2" or more preloads one. A non-numeric value makes parseInt throw
            // here.
            if (Integer.parseInt(PrefsHelper.getString(FeedActivity.this, "inAppLevel", "1")) > 1) {
                // interstitial1 takes precedence over fbinterstitial1; the loaded ad arrives
                // through onAdMobLoaded, onFacebookAdLoaded or onGgAdLoaded.
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(FeedActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial1", ""), 0, FeedActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(FeedActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", ""), 1, FeedActivity.this);
                }
            }
        }

        // Header failures are caught so a bad stored image address or missing value cannot stop
        // the list setup below.
        try {
            binding.header.fullName.setText(session.preferences.getString("Fullname", ""));
            binding.header.userName.setText(session.preferences.getString("Username", ""));
            Glide.with(activity).load(session.preferences.getString("ProfileImageUrl", "")).into(binding.header.profileImage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The same list object is handed to FeedAdapter, so later adds and clears only need a
        // notify call.
        feedItems = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        feedAdapter = new FeedAdapter(activity, feedItems, this);
        binding.recyclerView.setAdapter(feedAdapter);

        // The refresh spinner stays on until one of feedCallback's methods turns it off.
        binding.swipeRefresh.setRefreshing(true);
        loadFeed();

        binding.header.backButton.setOnClickListener(new ProfileClickListener(this));
        binding.recyclerView.addOnScrollListener(new FeedScrollListener(this, layoutManager));

        // Asks for storage at launch with code 100; a result for 100 triggers nothing further.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission(100);
        }
    }

    /**
     * Requests the page after nextCursor; offline it only shows a toast and sends no request, so
     * feedCallback is not called.
     */
    public final void loadFeed() {
        try {
            if (new DownloadHelper(activity).isNetworkConnected()) {
                if (feedRepository != null) {
                    feedRepository.fetchTimeline(feedCallback, nextCursor);
                }
            } else {
                DownloadHelper.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a loaded native ad as the last list row. A null ad, or an ad arriving while feedItems
     * is empty, is dropped rather than shown.
     */
    public final void appendItem(Object obj) {
        if (obj == null) {
            return;
        }

        // Ads are only appended once the feed already has posts
        if (feedItems.size() < 1) {
            return;
        }

        feedItems.add(obj);
        // Reassigns the adapter's list to the same shared list before refreshing every row.
        feedAdapter.items = feedItems;
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFacebookNativeAdLoaded(NativeAd nativeAd) {
        appendItem(nativeAd);
    }

    /**
     * Runs once per received page. The native2 unit in MY_PREFS takes precedence and is loaded
     * through an AdLoader with one request; otherwise fbnative1 is loaded with this activity as
     * the callback. With both keys empty no ad is requested.
     */
    public static void loadNativeAds(final FeedActivity feedActivity, final Activity context) {
        // Video in native ads starts with sound on.
        NativeAdOptions options = NativeAdOptionsFactory.createNativeAdOptions(new VideoOptions.Builder().setStartMuted(false).build());
        if (!feedActivity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("native2", "").equalsIgnoreCase("")) {
            feedActivity.adLoader = new AdLoader.Builder(feedActivity, feedActivity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("native2", "")).forNativeAd(new NativeAdListenerImpl(feedActivity)).withAdListener(new AdListenerImpl(feedActivity)).withNativeAdOptions(options).build();
            AdLoadHelper.loadAds(feedActivity.adLoader, 1);
        } else if (!feedActivity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("fbnative1", "").equalsIgnoreCase("")) {
            AdManager adManager = new AdManager();
            adManager.loadNativeAdWithCallback(feedActivity, feedActivity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("fbnative1", ""), 1, feedActivity);
        }
    }

    @Override
    public void onNativeAdLoaded2(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        appendItem(nativeAd);
    }

    @Override
    public void onNativeAdFailed() {
    }

    /**
     * Loaded interstitials are only stored here; showAdThenOpen decides when to show them.
     */
    @Override
    public void onGgAdLoaded(GGInterstitialAd ad) {
        greedyInterstitial = ad;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd ad) {
        adMobInterstitial = ad;
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) {
        fbInterstitial = ad;
    }

    @Override
    public void onAdFailed(int i) {
    }

    /**
     * On Android 6 and later, the permission check with code 101 fetches the post at once if
     * storage is already granted, or after the user grants it in onRequestPermissionsResult. Older
     * versions fetch directly.
     */
    @Override
    public void onDownloadClick(int position, FeedPost post) {
        pendingUrl = post.getCode();
        pendingAction = "Download";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission(101);
        } else {
            fetchPost(post.getCode());
        }
    }

    /**
     * Same flow as download; only pendingAction differs, which makes mediaCallback handle just the
     * first media item.
     */
    @Override
    public void onRepostClick(int position, FeedPost post) {
        pendingUrl = post.getCode();
        pendingAction = "Repost";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission(101);
        } else {
            fetchPost(post.getCode());
        }
    }

    /**
     * Same flow as repost, with pendingAction set to "Share".
     */
    @Override
    public void onShareClick(int position, FeedPost post) {
        pendingUrl = post.getCode();
        pendingAction = "Share";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission(101);
        } else {
            fetchPost(post.getCode());
        }
    }

    /**
     * Builds the post's JSON address from its code and sends it through fetchStories; the progress
     * dialog opened here is closed by each of mediaCallback's methods.
     */
    public final void fetchPost(String code) {
        String postUrl = "https://www.instagram.com/p/" + code + "?__a=1";

        try {
            if (feedRepository != null) {
                DownloadHelper.showProgress(activity);
                feedRepository.fetchStories(mediaCallback, postUrl);
            } else {
                DownloadHelper.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * FullViewActivity receives the post code, Story "0", an empty StoryUrl and Position 0; the
     * screen opens only after any interstitial.
     */
    @Override
    public void onPostClick(int position, FeedPost post) {
        pendingIntent = new Intent(activity, FullViewActivity.class);
        pendingIntent.putExtra("Code", "" + post.getCode());
        pendingIntent.putExtra("Story", "0");
        pendingIntent.putExtra("StoryUrl", "");
        pendingIntent.putExtra("Position", 0);
        showAdThenOpen();
    }

    /**
     * Every extra is prefixed with "" so a null user field becomes the text "null" rather than a
     * missing extra.
     */
    @Override
    public void onProfileClick(int position, FeedPost post) {
        pendingIntent = new Intent(activity, StoryFeedDetailActivity.class);
        pendingIntent.putExtra("UserId", "" + post.getUser().getId());
        pendingIntent.putExtra("Name", "" + post.getUser().getFullName());
        pendingIntent.putExtra("UserName", "" + post.getUser().getUsername());
        pendingIntent.putExtra("ProfileImage", "" + post.getUser().getProfilePicUrl());
        showAdThenOpen();
    }

    /**
     * Handles timeline pages. On the first page (feedPage 0) it clears the list, then keeps only
     * posts with a nonzero timestamp and non-null media. For example, five posts with one
     * timestamp 0 and one without media add three rows. It then bumps feedPage, stores hasMore and
     * the cursor, and asks for native ads.
     */
    public ResultCallback<FeedPage> feedCallback = new ResultCallback<FeedPage>() {
        @Override
        public void onSuccess(FeedPage feedPage1) {
            binding.swipeRefresh.setRefreshing(false);
            binding.loadingView.setVisibility(View.GONE);

            try {
                if (feedPage1 != null) {
                    if (feedPage1.getPosts().size() > 0) {
                        if (feedPage == 0) {
                            feedItems.clear();
                        }

                        for (int i = 0; i < feedPage1.getPosts().size(); i++) {
                            if (feedPage1.getPosts().get(i).getTimestamp() != 0) {
                                if (feedPage1.getPosts().get(i).getMedia() != null) {
                                    feedItems.add(feedPage1.getPosts().get(i));
                                }
                            }
                        }

                        feedPage++;
                        hasMore = feedPage1.hasMore();
                        if (feedPage1.getCursor() != null) {
                            nextCursor = feedPage1.getCursor();
                        }

                        loadNativeAds(FeedActivity.this, FeedActivity.this);
                    } else {
                        hasMore = false;
                    }
                }
                // Runs for null and empty pages too, so the list always redraws after a reply.
                feedAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            binding.swipeRefresh.setRefreshing(false);
            binding.loadingView.setVisibility(View.GONE);
            throwable.printStackTrace();
        }

        @Override
        public void onComplete() {
            binding.swipeRefresh.setRefreshing(false);
            binding.loadingView.setVisibility(View.GONE);
        }
    };

    /**
     * Parses the post JSON into FeedResponse. If the item has a media list, Download saves every
     * entry and Repost or Share only the first; otherwise the item itself is saved. Videos use the
     * video URL and ".mp4", images the last entry of their image list and ".png". For example,
     * with three image sizes index 2 is used, giving "insta_<id>.png".
     */
    public ResultCallback<JsonObject> mediaCallback = new ResultCallback<JsonObject>() {
        @Override
        public void onSuccess(JsonObject storyResponse) {
            // The progress dialog is closed before parsing, so a parse failure caught below still
            // leaves it closed.
            DownloadHelper.dismissProgress();

            try {
                // Target type for parsing the post response
                Type type = new com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FeedAdapter().getType();
                FeedResponse feedResponse = new GsonParser().fromJson(storyResponse.toString(), type);

                FeedMedia media = feedResponse.getData().getItem().getMedia();
                if (media != null) {
                    List<FeedItem> feedImages = media.getItems();
                    if (pendingAction.equals("Download")) {
                        for (int i = 0; i < feedImages.size(); i++) {
                            if (feedImages.get(i).getMedia().isVideo()) {
                                DownloadHelper.handleDownload(feedImages.get(i).getMedia().getVideoUrl(), activity, "insta_" + feedImages.get(i).getMedia().getId() + ".mp4", pendingAction);
                            } else {
                                DownloadHelper.handleDownload(feedImages.get(i).getMedia().getImages().get(feedImages.get(i).getMedia().getImages().size() - 1).getUrl(), activity, "insta_" + feedImages.get(i).getMedia().getId() + ".png", pendingAction);
                            }
                        }
                    } else {
                        // An empty media list makes get(0) throw, which the catch below logs with
                        // nothing saved.
                        if (feedImages.get(0).getMedia().isVideo()) {
                            DownloadHelper.handleDownload(feedImages.get(0).getMedia().getVideoUrl(), activity, "insta_" + feedImages.get(0).getMedia().getId() + ".mp4", pendingAction);
                        } else {
                            DownloadHelper.handleDownload(feedImages.get(0).getMedia().getImages().get(feedImages.get(0).getMedia().getImages().size() - 1).getUrl(), activity, "insta_" + feedImages.get(0).getMedia().getId() + ".png", pendingAction);
                        }
                    }
                } else {
                    if (feedResponse.getData().getItem().isVideo()) {
                        DownloadHelper.handleDownload(feedResponse.getData().getItem().getVideoUrl(), activity, "insta_" + feedResponse.getData().getItem().getId() + ".mp4", pendingAction);
                    } else {
                        DownloadHelper.handleDownload(feedResponse.getData().getItem().getImages().get(feedResponse.getData().getItem().getImages().size() - 1).getUrl(), activity, "insta_" + feedResponse.getData().getItem().getId() + ".png", pendingAction);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            DownloadHelper.dismissProgress();
            throwable.printStackTrace();
        }

        @Override
        public void onComplete() {
            DownloadHelper.dismissProgress();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the timeline subscription held by feedCallback.
        DisposableUtil.dispose(feedCallback.disposable);
    }

    /**
     * Requests only the permissions not yet granted and returns false, leaving the follow-up to
     * onRequestPermissionsResult. When all are granted, code 101 fetches the pending post at once,
     * code 100 does nothing, and it returns true.
     */
    public final boolean requestStoragePermission(int requestCode) {
        ArrayList<String> reqList = new ArrayList<>();

        for (String str : storagePermissions) {
            if (ContextCompat.checkSelfPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                reqList.add(str);
            }
        }

        if (!reqList.isEmpty()) {
            ActivityCompat.requestPermissions(activity, reqList.toArray(new String[reqList.size()]), requestCode);
            return false;
        } else {
            if (requestCode == 100) {
            } else if (requestCode == 101) {
                fetchPost(pendingUrl);
            }

            return true;
        }
    }

    /**
     * Only the first grant result is checked; a denial under either code does nothing, so the
     * pending action is not carried out.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);

        if (permsRequestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        } else if (permsRequestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchPost(pendingUrl);
            }
        }
    }

    /**
     * Set by onBackPressed so the next ad dismissal, or the no-ad path in showAdThenOpen, leaves
     * the screen instead of opening pendingIntent.
     */
    public boolean isDefaultAndExitShow = false;
    /**
     * At most one ad of each network is kept; onAdDismissed clears all three.
     */
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;
    public GGInterstitialAd greedyInterstitial = null;

    /**
     * Shows the first ready interstitial; its dismissal continues the flow in onAdDismissed. With
     * none ready, or with a GreedyGame ad, which reports no close, it acts at once: exit if back
     * was pressed, otherwise open the pending screen.
     */
    public void showAdThenOpen() {
        // Only one ad is shown per call.
        if (greedyInterstitial != null && greedyInterstitial.a()) {
            greedyInterstitial.e.m();
        } else if (adMobInterstitial != null) {
            adMobInterstitial.show(FeedActivity.this);
            return;
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
            fbInterstitial.show();
            return;
        }
        if (isDefaultAndExitShow) {
            isDefaultAndExitShow = false;
            super.onBackPressed();
        } else if (pendingIntent != null) {
            // Cleared after starting so a later dismissal does not open the same screen twice.
            startActivity(pendingIntent);
            pendingIntent = null;
        }
    }

    /**
     * With inAppLevel above 2 the exit goes through showAdThenOpen; for example "3" may show an ad
     * first, while "2" or the default "1" leaves at once.
     */
    @Override
    public void onBackPressed() {
        isDefaultAndExitShow = true;
        if (Integer.parseInt(PrefsHelper.getString(FeedActivity.this, "inAppLevel", "1")) > 2) {
            showAdThenOpen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears every stored ad so none is shown twice. When leaving, the screen closes; otherwise a
     * fresh interstitial is requested whenever inAppLevel is above 0, so the default "1" reloads
     * here though onCreate needs more than 1. The pending screen then opens.
     */
    @Override
    public void onAdDismissed() {
        adMobInterstitial = null;
        greedyInterstitial = null;
        fbInterstitial = null;

        if (isDefaultAndExitShow) {
            isDefaultAndExitShow = false;
            super.onBackPressed();
        } else {
            if (Integer.parseInt(PrefsHelper.getString(FeedActivity.this, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(FeedActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial1", ""), 0, FeedActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(FeedActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", ""), 1, FeedActivity.this);
                }
            }

            if (pendingIntent != null) {
                startActivity(pendingIntent);
                pendingIntent = null;
            }
        }
    }
}
