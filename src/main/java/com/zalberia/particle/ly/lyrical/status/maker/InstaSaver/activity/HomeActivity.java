/*
 * Runs the home screen: a horizontal row of story users, a vertical timeline of posts, a side
 * drawer, and banner, native and interstitial ads. loadFeed requests the reels tray.
 * storiesObserver fills the story row, then loadStories requests a timeline page. feedObserver
 * appends the page's posts to items, the list FeedAdapter was built with, and asks for a native ad
 * that addAdToFeed appends after them. Share, download and repost clicks record the post code and
 * action, pass the storage permission check, then loadPostFromCode fetches the post for
 * linkObserver to save. Clicks that leave the screen set nextIntent and go through
 * showAdThenNavigate, which either finishes at once or waits for onAdDismissed.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import app.binding.MainScreenBindingBase;
import app.downloader.AppPrefs;
import app.downloader.DownloadHelper;
import app.downloader.LanguagePrefs;
import app.listeners.DrawerActionListener;
import app.listeners.HomeAdListener;
import app.listeners.HomeBackClickListener;
import app.listeners.HomeDrawerCloseListener;
import app.listeners.HomeFavoriteClickListener;
import app.listeners.HomeFeedClickListener;
import app.listeners.HomeFollowingClickListener;
import app.listeners.HomeGalleryClickListener;
import app.listeners.HomeInstagramClickListener;
import app.listeners.HomeNativeAdListener;
import app.listeners.HomeRefreshListener;
import app.listeners.HomeScrollListener;
import app.listeners.NightModeListener;
import app.listeners.OpenHelpListener;
import app.listeners.OpenInstagramListener;
import app.listeners.OpenSettingsListener;
import app.listeners.OpenStoryListener;
import app.listeners.StringResourceSetter;

import category.AdLoadHelper;
import category.NativeAdOptionsFactory;

import disposable.DisposableUtil;

import instagram.InstagramFeedService;

import json.GsonParser;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.gallery.ui.FeedAdapter;
import app.gallery.ui.StoryAdapter2;

import observer.ResultCallback;

import callbacks.FeedItemListener;
import callbacks.StoryEventsListener;

import responses.FeedItem;
import responses.FeedMedia;
import responses.FeedResponse;

import reels.ReelsTrayResponse;
import story.StoryUser;

import feed.FeedPage;
import feed.FeedPost;

public class HomeActivity extends AppCompatActivity implements AdManager.NativeAdCallback,
        StoryEventsListener, FeedItemListener, AdManager.InterstitialCallback {

    // ─── Fields ─────────────────────────────────────────────────────────────

    public MainScreenBindingBase binding;
    /**
     * Mixes FeedPost objects and native ad objects in one list. FeedAdapter receives this same
     * list, so changes made here appear after notifyDataSetChanged.
     */
    public List<Object> items; // FeedPost or native ad
    public HomeActivity activity;
    public AppPrefs appPrefs;
    public LanguagePrefs languagePrefs;
    public FeedAdapter feedAdapter;
    public StoryAdapter2 storyAdapter;

    public InstagramFeedService feedService;

    // Pagination state
    public String nextCursor = "";
    /**
     * Set from isMoreAvailable on each non-empty timeline page, and set to false when a page comes
     * back with no items.
     */
    public boolean hasMore = false;
    /**
     * This field is static, so its value is shared by every instance in the process and is not
     * reset by onCreate. feedObserver clears items only while it is 0, that is, before the first
     * page has been counted.
     */
    public static int loadedPageCount = 0;
    public int pendingRequests = 0;
    public int columnCount, retryCount;

    /**
     * Holds a post's short code, not a full address, between the click and the permission result.
     * The permission paths then pass it to loadPostFromCode.
     */
    public String pendingUrl = "";
    /**
     * Holds "Share", "Download" or "Repost". linkObserver treats only "Download" differently: it
     * saves every child item instead of just the first.
     */
    public String pendingAction = "";

    /**
     * Each permission is checked on its own in requestStoragePermission, and only the ones not yet
     * granted are requested.
     */
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Must be set before showAdThenNavigate is called, because onAdDismissed starts whatever
     * intent is stored here when the ad closes.
     */
    public Intent nextIntent;
    public AdLoader nativeAdLoader;

    // ─── onCreate ───────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main1);
        activity = this;

        languagePrefs = new LanguagePrefs(this);
        feedService = InstagramFeedService.getInstance(activity);

        appPrefs = AppPrefs.getInstance(activity);
        // A null value or "no" leaves the switch unchecked, and "yes" checks it. Any other stored
        // value leaves the switch in its layout state.
        if (languagePrefs.getNorwegian() == null) {
            binding.drawerBinding.nightModeSwitch.setChecked(false);
        } else if (languagePrefs.getNorwegian().equals("no")) {
            binding.drawerBinding.nightModeSwitch.setChecked(false);
        } else if (languagePrefs.getNorwegian().equals("yes")) {
            binding.drawerBinding.nightModeSwitch.setChecked(true);
        }
        Locale myLocale;
        String languageCode = languagePrefs.getEnglish();

        // Falls back to English when no language has been saved.
        if (languageCode == null) {
            languageCode = "en";
        }

        myLocale = new Locale(languageCode);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // This changes the Resources configuration before the drawer strings further down are
        // read, so those strings come out in the chosen language.
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

        // Profile fields default to empty strings. Any exception is only printed, so a failure
        // here does not stop the rest of onCreate.
        try {
            binding.headerBinding.fullName.setText(appPrefs.prefs.getString("Fullname", ""));
            binding.headerBinding.userName.setText(appPrefs.prefs.getString("Username", ""));
            Glide.with(activity).load(appPrefs.prefs.getString("ProfileImageUrl", "")).into(binding.headerBinding.profileImage);

            binding.drawerBinding.fullNameText.setText(appPrefs.prefs.getString("Fullname", ""));
            binding.drawerBinding.userNameText.setText(appPrefs.prefs.getString("Username", ""));
            Glide.with(activity).load(appPrefs.prefs.getString("ProfileImageUrl", "")).into(binding.drawerBinding.profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A GridLayoutManager with one span, switched to horizontal orientation, lays the story
        // users out as a single scrolling row.
        LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        binding.userList.setLayoutManager(layoutManager);
        binding.userList.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The list is created before the adapter, so the adapter and the observers below share one
        // list object.
        items = new ArrayList<>();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
        binding.timelineList.setLayoutManager(layoutManager1);
        binding.timelineList.setNestedScrollingEnabled(false);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        feedAdapter = new FeedAdapter(activity, items, this);
        binding.timelineList.setAdapter(feedAdapter);

        // The spinner starts on here and is turned off by feedObserver's onSuccess, onComplete or
        // onError.
        binding.swipeRefreshLayout.setRefreshing(true);

        // This fetches the reels tray first. The timeline page is requested from storiesObserver
        // once the tray request ends (onComplete or onError), so the two calls run in sequence.
        loadFeed();

        binding.swipeRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));

        binding.headerBinding.backButton.setOnClickListener(new HomeBackClickListener(this));

        binding.timelineList.addOnScrollListener(new HomeScrollListener(this, layoutManager1));

        // Startup uses request code 100. That keeps its result apart from code 101, which the post
        // actions use to continue loading a post.
        if (Build.VERSION.SDK_INT >= 23) {
            // Marshmallow+ Permission APIs
            requestStoragePermission(100);
        }

        binding.drawerBinding.homeItem.setOnClickListener(new HomeDrawerCloseListener(this));

        binding.drawerBinding.galleryItem.setOnClickListener(new HomeGalleryClickListener(this));

        binding.drawerBinding.favoriteItem.setOnClickListener(new HomeFavoriteClickListener(this));

        binding.drawerBinding.followingItem.setOnClickListener(new HomeFollowingClickListener(this));

        binding.drawerBinding.instagramItem.setOnClickListener(new HomeInstagramClickListener(this));

        binding.drawerBinding.feedItem.setOnClickListener(new HomeFeedClickListener(this));

        binding.drawerBinding.storyItem.setOnClickListener(new OpenStoryListener(this));

        binding.drawerBinding.openInstagramItem.setOnClickListener(new OpenInstagramListener(this));

        binding.drawerBinding.nightModeSwitch.setOnCheckedChangeListener(new NightModeListener(this));

        binding.drawerBinding.settingsItem.setOnClickListener(new OpenSettingsListener(this));

        binding.drawerBinding.helpItem.setOnClickListener(new OpenHelpListener(this));

        binding.drawerBinding.actionItem.setOnClickListener(new DrawerActionListener(this));

        binding.drawerBinding.versionText.setText(activity.getResources().getString(R.string.version_title) + " 1.0.6");

        StringResourceSetter.setTextFromResource(activity, R.string.home_title, binding.drawerBinding.homeText);
        StringResourceSetter.setTextFromResource(activity, R.string.feed_title, binding.drawerBinding.feedText);
        StringResourceSetter.setTextFromResource(activity, R.string.story_title, binding.drawerBinding.storyText);
        StringResourceSetter.setTextFromResource(activity, R.string.reels_title, binding.drawerBinding.reelsText);
        StringResourceSetter.setTextFromResource(activity, R.string.following, binding.drawerBinding.followingText);
        StringResourceSetter.setTextFromResource(activity, R.string.gallery_title, binding.drawerBinding.galleryText);
        StringResourceSetter.setTextFromResource(activity, R.string.favorite_title, binding.drawerBinding.favoriteText);
        StringResourceSetter.setTextFromResource(activity, R.string.download_from_link, binding.drawerBinding.downloadLinkText);
        StringResourceSetter.setTextFromResource(activity, R.string.night_mode, binding.drawerBinding.nightModeText);
        StringResourceSetter.setTextFromResource(activity, R.string.other_options, binding.drawerBinding.otherOptionsText);
        StringResourceSetter.setTextFromResource(activity, R.string.setings_title, binding.drawerBinding.settingsText);
        StringResourceSetter.setTextFromResource(activity, R.string.help_title, binding.drawerBinding.helpText);

        binding.drawerBinding.logoutText.setText(activity.getResources().getString(R.string.logout));

        // Banner units are tried in the order "nativebanner1", "banner1", "fbbanner1", and the
        // first non-empty one is loaded. The interstitial, when allowed, prefers "interstitial1"
        // (type 0) over "fbinterstitial1" (type 1), with this activity as the callback.
        if (MyApplication.isNetworkConnected(this)) {
            if (!PrefsHelper.getPref(this, "nativebanner1", "").equalsIgnoreCase("")) {
                AdManager ad = new AdManager();
                ad.loadBanner(this, binding.adLayout, PrefsHelper.getPref(this, "nativebanner1", ""), 0, "true");
            } else if (!PrefsHelper.getPref(activity, "banner1", "").equalsIgnoreCase("")) {
                AdManager ad = new AdManager();
                ad.loadBanner(activity, binding.adLayout, PrefsHelper.getPref(activity, "banner1", ""), 0, "");

            } else if (!PrefsHelper.getPref(activity, "fbbanner1", "").equalsIgnoreCase("")) {
                AdManager ad = new AdManager();
                ad.loadBanner(activity, binding.adLayout, PrefsHelper.getPref(activity, "fbbanner1", ""), 1, "");
            }

            // "inAppLevel" defaults to "1". Any value above 0 preloads an interstitial here, but
            // onBackPressed shows one only when the level is above 2. So at level 1 or 2 an ad is
            // loaded but Back navigates directly, while at level 3 Back shows the ad first.
            if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getPref(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    AdManager ad = new AdManager();
                    ad.loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "interstitial1", ""), 0, this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    AdManager ad = new AdManager();
                    ad.loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                }
            }
        }
    }

    // ─── Stories tray ───────────────────────────────────────────────────────

    public final ResultCallback<ReelsTrayResponse> storiesObserver =
            new ResultCallback<ReelsTrayResponse>() {
                @Override
                public void onSuccess(ReelsTrayResponse response) {
                    try {
                        // Each tray response builds a new StoryAdapter2 that replaces the previous
                        // one. A failure is printed and the tray request still counts as finished.
                        storyAdapter = new StoryAdapter2(activity, response.getItems(), activity);
                        binding.userList.setAdapter(storyAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    loadStories(HomeActivity.this);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    loadStories(HomeActivity.this);
                }
            };

    /**
     * This method is static but works through the fields of the instance it is passed. It relies
     * on onCreate having set activity and feedService. The no-network toast is shown instead of a
     * request when DownloadHelper reports no connection.
     */
    public static void loadStories(HomeActivity activtity) {
        try {
            if (new DownloadHelper(activtity.activity).isNetworkConnected()) {
                if (activtity.feedService != null) {
                    // The first call sends an empty cursor. Later calls send the cursor saved from
                    // the most recent page, so each request asks for the next page.
                    activtity.feedService.fetchTimeline(activtity.feedObserver, activtity.nextCursor);
                }
            } else {
                DownloadHelper.showToast(activtity.activity,
                        activtity.activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─── Timeline feed ──────────────────────────────────────────────────────

    public final ResultCallback<FeedPage> feedObserver =
            new ResultCallback<FeedPage>() {
                @Override
                public void onSuccess(FeedPage feedTimelineResponse) {
                    // The spinner and loading bar are hidden before parsing, so they disappear
                    // even if handling the page throws.
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.loadingBar.setVisibility(View.GONE);

                    try {
                        if (feedTimelineResponse != null) {
                            if (feedTimelineResponse.getItems().size() > 0) {

                                // Only the first counted page replaces the list, which drops any
                                // earlier posts and ads. Later pages append to it.
                                if (loadedPageCount == 0) {
                                    items.clear();
                                }

                                // Append posts to the item list.
                                for (int i = 0; i < feedTimelineResponse.getItems().size(); i++) {
                                    // Posts with id 0 or without media are skipped. For example, a
                                    // page of 10 items where 2 have no media adds 8 entries.
                                    if (feedTimelineResponse.getItems().get(i).getId() != 0
                                            && feedTimelineResponse.getItems().get(i).getMedia() != null) {
                                        items.add(feedTimelineResponse.getItems().get(i));
                                    }
                                }

                                // The counter rises for every non-empty page, even one whose items
                                // were all filtered out.
                                loadedPageCount++;

                                // Update pagination state.
                                hasMore = feedTimelineResponse.isMoreAvailable();
                                // A null cursor leaves the previous cursor in place, so the next
                                // request repeats the last cursor.
                                if (feedTimelineResponse.getNextCursor() != null) {
                                    nextCursor = feedTimelineResponse.getNextCursor();
                                }

                                // Request a native ad for the feed.
                                loadNativeAd(HomeActivity.this, HomeActivity.this);

                            } else {
                                // An empty page stops paging but leaves items and loadedPageCount
                                // unchanged. A null response changes neither the list nor hasMore.
                                hasMore = false;
                            }
                        }

                        // The adapter is notified for every response, including null and empty
                        // ones.
                        feedAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.loadingBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    // An error leaves items, nextCursor and hasMore as they were, so the next
                    // request starts from the same cursor.
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.loadingBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            };

    /**
     * Entry point for a full load, and the first request in the tray-then-timeline chain. When
     * feedService is null, nothing is requested and no message is shown.
     */
    public final void loadFeed() {
        try {
            if (new DownloadHelper(activity).isNetworkConnected()) {
                if (feedService != null) {
                    feedService.fetchReelsTray(storiesObserver);
                }
            } else {
                DownloadHelper.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─── Post download ──────────────────────────────────────────────────────

    public final ResultCallback<JsonObject> linkObserver =
            new ResultCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject response) {
                    DownloadHelper.dismissProgress();
                    try {
                        // The JsonObject is turned back into text and parsed into FeedResponse
                        // through GsonParser, with a TypeToken supplying the target type.
                        Type listType = new TypeToken<FeedResponse>() {}.getType();
                        FeedResponse response2 =
                                new GsonParser().fromJson(response.toString(), listType);

                        // When the media has children, each child is handled from that list.
                        // Otherwise the top-level media itself is saved.
                        FeedMedia media = response2.getData().getMedia().getChildren();
                        if (media != null) {
                            List<FeedItem> medias = media.getItems();
                            // "Download" saves every child, one call per child: three children
                            // give three handleDownload calls. "Share" and "Repost" pass only the
                            // first child, so the same three children give a single call.
                            if (pendingAction.equals("Download")) {
                                for (int i = 0; i < medias.size(); i++) {
                                    if (medias.get(i).getMedia().isVideo()) {
                                        DownloadHelper.handleDownload(medias.get(i).getMedia().getVideoUrl(),
                                                HomeActivity.this.activity,
                                                "insta_" + medias.get(i).getMedia().getId() + ".mp4",
                                                pendingAction);
                                    } else {
                                        // Images use the last entry of the image list. The file
                                        // name is built from the media id: "insta_<id>.png" for
                                        // images and "insta_<id>.mp4" for videos.
                                        DownloadHelper.handleDownload(
                                                medias.get(i).getMedia().getImages().get(medias.get(i).getMedia().getImages().size() - 1).getUrl(),
                                                HomeActivity.this.activity,
                                                "insta_" + medias.get(i).getMedia().getId() + ".png",
                                                pendingAction);
                                    }
                                }
                            } else {
                                if (medias.get(0).getMedia().isVideo()) {
                                    DownloadHelper.handleDownload(medias.get(0).getMedia().getVideoUrl(),
                                            HomeActivity.this.activity,
                                            "insta_" + medias.get(0).getMedia().getId() + ".mp4",
                                            pendingAction);
                                } else {
                                    DownloadHelper.handleDownload(
                                            medias.get(0).getMedia().getImages().get(medias.get(0).getMedia().getImages().size() - 1).getUrl(),
                                            HomeActivity.this.activity,
                                            "insta_" + medias.get(0).getMedia().getId() + ".png",
                                            pendingAction);
                                }
                            }
                        } else {
                            if (response2.getData().getMedia().isVideo()) {
                                DownloadHelper.handleDownload(response2.getData().getMedia().getVideoUrl(),
                                        HomeActivity.this.activity,
                                        "insta_" + response2.getData().getMedia().getId() + ".mp4",
                                        pendingAction);
                            } else {
                                DownloadHelper.handleDownload(
                                        response2.getData().getMedia().getImages().get(response2.getData().getMedia().getImages().size() - 1).getUrl(),
                                        HomeActivity.this.activity,
                                        "insta_" + response2.getData().getMedia().getId() + ".png",
                                        pendingAction);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    // The progress dialog is closed in every callback, so it goes away however the
                    // request ends.
                    DownloadHelper.dismissProgress();
                }

                @Override
                public void onError(Throwable e) {
                    DownloadHelper.dismissProgress();
                    e.printStackTrace();
                }
            };

    // ─── Item click callbacks ───────────────────────────────────────────────

    @Override
    public void onShareClicked(int position, FeedPost post) {
        // On API 23 and above, requestStoragePermission(101) loads the post at once if permission
        // is already granted. Otherwise the post loads from onRequestPermissionsResult after the
        // user answers. Below API 23 the post loads directly. The three action handlers differ
        // only in the action string they store.
        pendingUrl = post.getCode();
        pendingAction = "Share";
        if (Build.VERSION.SDK_INT >= 23) {
            // Marshmallow+ Permission APIs
            requestStoragePermission(101);
        } else {
            // Pre-Marshmallow
            loadPostFromCode(post.getCode());
        }
    }

    @Override
    public void onDownloadClicked(int position, FeedPost post) {
        pendingUrl = post.getCode();
        pendingAction = "Download";
        if (Build.VERSION.SDK_INT >= 23) {
            // Marshmallow+ Permission APIs
            requestStoragePermission(101);
        } else {
            // Pre-Marshmallow
            loadPostFromCode(post.getCode());
        }
    }

    @Override
    public void onRepostClicked(int position, FeedPost post) {
        pendingUrl = post.getCode();
        pendingAction = "Repost";
        if (Build.VERSION.SDK_INT >= 23) {
            // Marshmallow+ Permission APIs
            requestStoragePermission(101);
        } else {
            // Pre-Marshmallow
            loadPostFromCode(post.getCode());
        }
    }

    @Override
    public void onStoryUserClicked(int position, FeedPost post) {
        // Each extra is turned into a String by concatenation with "", so a null value arrives as
        // the text "null".
        nextIntent = new Intent(activity, StoryFeedDetailActivity.class);
        nextIntent.putExtra("UserId", "" + post.getUser().getUserId());
        nextIntent.putExtra("Name", "" + post.getUser().getFullName());
        nextIntent.putExtra("UserName", "" + post.getUser().getUserName());
        nextIntent.putExtra("ProfileImage", "" + post.getUser().getProfileImage());
        showAdThenNavigate();
    }

    @Override
    public void onStoryClicked(int position, FeedPost post) {
        // The post's code is sent as "Code", "0" as "Story", an empty "StoryUrl" and position 0,
        // then the ad-then-navigate path runs.
        nextIntent = new Intent(activity, FullViewActivity.class);
        nextIntent.putExtra("Code", "" + post.getCode());
        nextIntent.putExtra("Story", "0");
        nextIntent.putExtra("StoryUrl", "");
        nextIntent.putExtra("Position", 0);
        showAdThenNavigate();
    }

    @Override
    public void onUserClicked(int position, StoryUser user) {
        nextIntent = new Intent(activity, StoryFeedDetailActivity.class);
        nextIntent.putExtra("UserId", "" + user.getUser().getUserId());
        nextIntent.putExtra("Name", "" + user.getUser().getFullName());
        nextIntent.putExtra("UserName", "" + user.getUser().getUserName());
        nextIntent.putExtra("ProfileImage", "" + user.getUser().getProfileImage());
        showAdThenNavigate();
    }

    // ─── Helpers ────────────────────────────────────────────────────────────

    public final void loadPostFromCode(String url) {
        // The request address is built by placing the post code between a fixed prefix and a fixed
        // suffix. The argument is the short code stored in pendingUrl, not a full address.
        String linkUrl = "https://www.instagram.com/p/" + url + "?__a=1";

        try {
            if (feedService != null) {
                // The progress dialog opens before the request and is closed by linkObserver. A
                // null feedService shows the no-connection toast instead.
                DownloadHelper.showProgress(activity);
                feedService.fetchStories(linkObserver, linkUrl);
            } else {
                DownloadHelper.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method returns false after starting a permission request; the answer then comes back in
     * onRequestPermissionsResult under the same code. If only READ is missing, for example, only
     * READ is requested. When everything is already granted, code 101 loads the pending post at
     * once and the method returns true.
     */
    public final boolean requestStoragePermission(int MY_PERMISSIONS_REQUEST_ACCOUNTS) {

        boolean hasPermissions = true;
        ArrayList<String> permNeeded = new ArrayList<>();
        for (String perm : storagePermissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false; // lets go request them all
                permNeeded.add(perm);
            }
        }
        if (!hasPermissions) {
            ActivityCompat.requestPermissions(activity,
                    permNeeded.toArray(
                            new String[permNeeded.size()]),
                    MY_PERMISSIONS_REQUEST_ACCOUNTS);
            return false;
        } else {
            if (MY_PERMISSIONS_REQUEST_ACCOUNTS == 100) {

            } else if (MY_PERMISSIONS_REQUEST_ACCOUNTS == 101) {
                loadPostFromCode(pendingUrl);
            }
        }
        return true;
    }

    @Override
    public void onNativeAdLoaded2(com.google.android.gms.ads.nativead.NativeAd ad) {
        addAdToFeed(ad);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 101 only the first result is checked. So with both permissions requested, the
        // post loads whenever the first one listed in the result is granted.
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                boolean storeage = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                loadPostFromCode(pendingUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always leads to InstaMainActivity and finishes this screen. An interstitial comes
        // first only when "inAppLevel" is above 2, in which case navigation waits for
        // onAdDismissed.
        nextIntent = new Intent(HomeActivity.this, InstaMainActivity.class);
        if (Integer.parseInt(PrefsHelper.getPref(HomeActivity.this, "inAppLevel", "1")) > 2) {
            showAdThenNavigate();
        } else {
            startActivity(nextIntent);
            finish();
        }
    }

    @Override
    public void onNativeAdFailed() {

    }

    /**
     * A null ad is ignored. An ad that arrives while no posts are loaded is dropped, so the list
     * never starts with an ad.
     */
    public final void addAdToFeed(Object adContainer) {
        if (adContainer == null) return;

        if (items.size() < 1) return;

        items.add(adContainer);

        feedAdapter.items = items;
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Disposing both subscriptions on teardown stops the tray and timeline callbacks from
        // running after this screen is gone.
        super.onDestroy();
        DisposableUtil.dispose(storiesObserver.disposable);
        DisposableUtil.dispose(feedObserver.disposable);
    }

    /**
     * Reads ad units from "MY_PREFS": "native2" builds an AdMob loader with listeners bound to
     * this activity and loads one ad, otherwise "fbnative1" goes through AdManager with the
     * activity as callback. If both are empty, no ad is requested. Video ads start unmuted.
     */
    public static void loadNativeAd(HomeActivity activity, Activity activity1) {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = NativeAdOptionsFactory.createNativeAdOptions(videoOptions);
        if (!activity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("native2", "").equalsIgnoreCase("")) {
            activity.nativeAdLoader = new AdLoader.Builder(activity, activity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("native2", ""))
                .forNativeAd(new HomeNativeAdListener(activity))
                .withAdListener(new HomeAdListener(activity))
                .withNativeAdOptions(adOptions)
                .build();
            AdLoadHelper.loadAds(activity.nativeAdLoader, 1);
        } else if (!activity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("fbnative1", "").equalsIgnoreCase("")) {
            AdManager adManager = new AdManager();
            adManager.loadNativeAdWithCallback(activity, activity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("fbnative1", ""), 1, activity);
        }
    }

    public void showAdThenNavigate() {
        // A GreedyGame ad reports no close, so navigation goes on with it. Otherwise an AdMob ad
        // is shown whenever one is loaded. A Facebook ad is shown only when it is loaded and still
        // valid. When one of those is shown, navigation waits for onAdDismissed; otherwise it
        // happens now.
        if (greedyInterstitial != null && greedyInterstitial.a()) {
            greedyInterstitial.e.m();
            startActivity(nextIntent);
            finish();
        } else if (adMobInterstitial != null) {
            // AdMob is chosen whenever its ad is set, with no further check, and navigation then
            // waits for onAdDismissed.
            adMobInterstitial.show(this);
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
            fbInterstitial.show();
        } else {
            startActivity(nextIntent);
            finish();
        }
    }

    /**
     * These fields are filled by the load callbacks below and set back to null together in
     * onAdDismissed. showAdThenNavigate checks them in the order declared here.
     */
    public GGInterstitialAd greedyInterstitial = null;
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;

    @Override
    public void onFacebookNativeAdLoaded(NativeAd ad) {
        addAdToFeed(ad);
    }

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
    public void onAdFailed(int errorCode) {

    }

    @Override
    public void onAdDismissed() {
        // Clearing all three fields before navigating means a dismissed ad is not offered again by
        // showAdThenNavigate.
        greedyInterstitial = null;
        adMobInterstitial = null;
        fbInterstitial = null;
        startActivity(nextIntent);
        finish();
    }
}
