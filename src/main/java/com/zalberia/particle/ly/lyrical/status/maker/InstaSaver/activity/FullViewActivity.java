/*
 * Shows Instagram story or post media in a swipeable pager and saves the page on screen to
 * storage. onCreate reads the intent extras. With Story "1", it builds StoryItem entries from the
 * passed StoryMedia list and fills the pager at once. With any other value, it fetches the post's
 * JSON by its Code, and responseCallback builds the items and dot indicators when the reply
 * arrives. currentPosition, kept current by page listeners, picks what saveMedia downloads, and
 * interstitials stored by the loader callbacks are offered after a save or on a back press above
 * inAppLevel 2.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import adapters.StoryPagerAdapter;
import buttons.ButtonClickListener;
import app.binding.ActivityFullViewBinding;
import app.downloader.DownloadHelper;
import responses.FeedItem;
import responses.FeedMedia;
import responses.FeedResponse;
import instagram.InstagramFeedService;
import json.GsonParser;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import app.listeners.FullViewDeleteListener;
import app.listeners.FullViewNextListener;
import app.listeners.FullViewPageListener;
import app.listeners.FullViewPrevListener;
import models.StoryItem;
import observer.ResultCallback;
import model.StoryMedia;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FullViewActivity extends AppCompatActivity implements AdManager.InterstitialCallback {
    /**
     * Position used when the intent carries no "Position" extra.
     */
    public static final int DEFAULT_INDEX = 0;
    public String storyType;
    public InstagramFeedService requestHelper;
    public ActivityFullViewBinding binding;
    /**
     * This activity, used as the Context for permission checks, adapters, drawables and ads;
     * onResume assigns it again.
     */
    public FullViewActivity activityContext;
    public StoryPagerAdapter pagerAdapter;
    public ArrayList<StoryItem> items;
    public ArrayList<StoryMedia> storyList;
    /**
     * Index into items of the page on screen; saveMedia reads it, so it must stay within items'
     * bounds.
     */
    public int currentPosition = 0;
    /**
     * Page count and one dot ImageView per page, both filled by setupDots and read by its page
     * listener.
     */
    public int pageCount;
    public ImageView[] dots;
    /**
     * Storage permissions that checkPermissions asks for together in a single request.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Handed to DownloadHelper.handleDownload as the save path; nothing in this class assigns
     * another value.
     */
    public String savePath = "";
    /**
     * Post code from the "Code" extra, joined into the fetch URL when Story is not "1".
     */
    public String code;

    // Requests any missing storage permission; with request code 100 the current item is saved right away when all are granted.
    public static boolean checkPermissions(FullViewActivity main, int value) {
        // Only the permissions not yet granted are gathered, so the system dialog asks just for
        // those.
        ArrayList list = new ArrayList();
        for (String permission : main.permissions) {
            if (ContextCompat.checkSelfPermission(main.activityContext, permission) != PackageManager.PERMISSION_GRANTED)
                list.add(permission);
        }
        if (list.isEmpty()) {
            if (value == 100) {
                main.saveMedia();
            }
            return true;
        }
        // The request code travels to onRequestPermissionsResult, which saves only for 100; the
        // answer arrives later, so false here means the user was asked, not refused.
        ActivityCompat.requestPermissions(main.activityContext, (String[]) list.toArray(new String[list.size()]), value);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only the first result is checked, and 0 equals PackageManager.PERMISSION_GRANTED. If
        // both were missing, the save goes ahead once write storage, listed first, is granted.
        if (i == 100 && iArr.length > 0 && iArr[0] == 0) {
            saveMedia();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the context reference each time the screen comes back to the front.
        activityContext = FullViewActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_view);
        activityContext = this;
        requestHelper = InstagramFeedService.getInstance(this);
        // The "Story" extra selects the source: "1" means the media list comes in the intent; any
        // other value means the media is fetched by post code.
        storyType = getIntent().getStringExtra("Story");

        if (storyType.equals("1")) {
            // The extra must have been put as a serializable ArrayList of StoryMedia for this cast
            // to hold.
            storyList = (ArrayList<StoryMedia>) getIntent().getSerializableExtra("StoryList");
        }
        currentPosition = getIntent().getIntExtra("Position", DEFAULT_INDEX);
        code = getIntent().getStringExtra("Code");
        // Ads are requested only when online. The first non-empty unit id wins, in the order
        // native banner, banner, then fb banner; the int argument is 1 only for fb-prefixed keys,
        // and the last argument is "true" only for the native unit.
        if (MyApplication.isNetworkConnected(this)) {
            if (!PrefsHelper.getString(this, "nativebanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, binding.bannerContainer,PrefsHelper.getString(this,  "nativebanner2",""),0,"true");
            } else if (!PrefsHelper.getString(activityContext, "banner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(activityContext, binding.bannerContainer,PrefsHelper.getString(activityContext, "banner2",""),0,"");
            } else if (!PrefsHelper.getString(activityContext, "fbbanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(activityContext, binding.bannerContainer,PrefsHelper.getString(activityContext, "fbbanner2",""),1,"");
            }

            // inAppLevel is stored as text with default "1", so interstitials load unless it
            // parses to 0 or less; a non-numeric value throws NumberFormatException. This activity
            // is the callback, so the loaded ad lands in one of the three ad fields.
            if (Integer.parseInt(PrefsHelper.getString(activityContext, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(activityContext, "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(activityContext, PrefsHelper.getString(activityContext, "interstitial2",""),0, FullViewActivity.this);
                } else if (!PrefsHelper.getString(activityContext, "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(activityContext, PrefsHelper.getString(activityContext, "fbinterstitial2",""),1, FullViewActivity.this);
                }
            }
        }


        // Filled either below or in responseCallback; the pager, saveMedia and the dots all read
        // this list.
        items = new ArrayList<>();

        if (storyType.equals("1")) {
            for (int i = 0; i < storyList.size(); i++) {
                StoryItem item = new StoryItem();
                // Media type 2 marks a video, whose first video version gives the playable URL;
                // for both kinds, the first image candidate gives the still image.
                if (storyList.get(i).getMediaType() == 2) {
                    item.isVideo = true;
                    item.videoUrl = storyList.get(i).getVideoVersions().get(0).getUrl();
                } else {
                    item.isVideo = false;
                    item.videoUrl = "";
                }
                item.imageUrl = storyList.get(i).getImageVersions().getCandidates().get(0).getUrl();
                String thumb = (storyList.get(i).getImageVersions().getCandidates().get(0).getUrl());
                // The timestamp later forms the saved file name in saveMedia.
                item.timestamp = storyList.get(i).getTimestamp();
                items.add(item);
            }

            pagerAdapter = new StoryPagerAdapter(items, activityContext);

            binding.viewPager.setAdapter(pagerAdapter);
            // Opens on the tapped item; this comes after setAdapter so the pager has pages to
            // select.
            binding.viewPager.setCurrentItem(currentPosition);
            // setupDots is not called on this path, so no dot indicators are built for
            // intent-supplied lists.
            binding.viewPager.addOnPageChangeListener(new FullViewPageListener(FullViewActivity.this));
        } else {
            // For code abc the request goes to .../p/abc?__a=1, asking for the post as JSON.
            String url = "https://www.instagram.com/p/" + code + "?" + "__a=1";

            try {
                if (requestHelper != null) {

                    // The progress shown here is dismissed by each of responseCallback's three
                    // outcomes.
                    DownloadHelper.showProgress(activityContext);
                    requestHelper.fetchStories(responseCallback, url);
                } else {
                    // Without a service instance only a no-internet toast appears, and the pager
                    // stays empty.
                    DownloadHelper.showToast(activityContext, activityContext.getResources().getString(R.string.no_internet_connection));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Navigation, delete and download buttons are wired on both paths, even before fetched
        // items arrive.
        binding.btnPrev.setOnClickListener(new FullViewPrevListener(FullViewActivity.this));
        binding.btnNext.setOnClickListener(new FullViewNextListener(FullViewActivity.this));

        binding.btnDelete.setOnClickListener(new FullViewDeleteListener(FullViewActivity.this));
        binding.btnDownload.setOnClickListener(new ButtonClickListener(FullViewActivity.this));
    }

    /**
     * Builds one dot per adapter page and keeps them in step with the pager. It must run after
     * pagerAdapter is set and the dots layout is empty. The first dot starts active, and each page
     * change repaints every dot inactive, then marks the selected one.
     */
    public void setupDots() {
        pageCount = pagerAdapter.getCount();
        dots = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dots[i] = new ImageView(activityContext);
            dots[i].setImageDrawable(ContextCompat.getDrawable(activityContext, R.drawable.non_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not density-independent units.
            params.setMargins(4, 0, 4, 0);
            binding.dotsLayout.addView(dots[i], params);
        }
        dots[0].setImageDrawable(ContextCompat.getDrawable(activityContext, R.drawable.active_dot));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Keeps currentPosition in step with the pager, so saving picks the page on
                // screen.
                currentPosition = position;
                for (int i = 0; i < pageCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(activityContext, R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(activityContext, R.drawable.active_dot));
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }
        });
    }

    /**
     * Downloads the item at currentPosition as insta_<timestamp>, using .mp4 for a video and .png
     * for an image; for example, timestamp 1650000000 on an image gives insta_1650000000.png. An
     * interstitial is then offered. Because exitRequested stays false unless back was pressed, the
     * screen stays open after the save.
     */
    public void saveMedia() {
        if (items.get(currentPosition).isVideo) {
            DownloadHelper.handleDownload(items.get(currentPosition).videoUrl, activityContext, "insta_" + items.get(currentPosition).timestamp + ".mp4", savePath);
        } else {
            DownloadHelper.handleDownload(items.get(currentPosition).imageUrl, activityContext, "insta_" + items.get(currentPosition).timestamp + ".png", savePath);
        }
        showInterstitialThenExit();

    }



    /**
     * Loader callbacks keep the latest ad of each network so showInterstitialThenExit can pick one
     * that is ready.
     */
    @Override
    public void onGgAdLoaded(GGInterstitialAd ad) {
        ggInterstitial = ad;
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

    /**
     * Clears all three ads so a shown ad is never reused, then completes the exit if the ad came
     * from a back press.
     */
    @Override
    public void onAdDismissed() {
        adMobInterstitial = null;
        ggInterstitial = null;
        fbInterstitial = null;

        if (exitRequested) {
            exitRequested = false;
            // Calling super skips this class's onBackPressed, which would set exitRequested again
            // and look for another ad.
            super.onBackPressed();
        }
    }

    /**
     * Set by the loader callbacks and cleared together in onAdDismissed; at most one is shown per
     * call.
     */
    public GGInterstitialAd ggInterstitial = null;
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;
    /**
     * Set by onBackPressed so the exit can wait for a shown ad to close; reset to false before the
     * real back action runs.
     */
    public boolean exitRequested = false;

    @Override
    public void onBackPressed() {
        exitRequested = true;

        // Above level 2, leaving goes through showInterstitialThenExit; at levels 0 to 2,
        // including the default "1", the screen closes at once.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            showInterstitialThenExit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A shown GreedyGame ad skips the others; it reports no close, so a pending back press
     * finishes the activity at once. Without any ad shown, it finishes the activity here too.
     */
    public void showInterstitialThenExit() {
        if (ggInterstitial != null && ggInterstitial.a()) {
            ggInterstitial.e.m();
        } else if (adMobInterstitial != null) {
            // The return leaves the exit to onAdDismissed once the AdMob ad closes.
            adMobInterstitial.show(this);
            return;
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
            // A Facebook ad counts only if loaded and not invalidated; its close likewise leads to
            // onAdDismissed.
            fbInterstitial.show();
            return;
        }
        if (exitRequested) {
            exitRequested = false;
            super.onBackPressed();
        }
    }

    /**
     * Turns the fetched post JSON into pager items. The JSON is parsed to FeedResponse, each media
     * entry becomes a StoryItem appended to items, a new adapter is installed and the dots are
     * built. Any exception, such as a missing node or empty list, is caught and printed, and items
     * already appended stay in the list.
     */
    public final ResultCallback<JsonObject> responseCallback = new ResultCallback<JsonObject>() {
        @Override
        public void onSuccess(JsonObject jsonElement) {
            DownloadHelper.dismissProgress();
            try {
                Type type = new TypeToken<FeedResponse>() {
                }.getType();

                FeedResponse response = new GsonParser().fromJson(jsonElement.toString(), type);
                // A null media block is taken as a single post described directly on the reel,
                // handled in the else branch.
                FeedMedia feedMedia = response.getData().getReel().getMedia();
                if (feedMedia != null) {
                    List<FeedItem> list = feedMedia.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        StoryItem item;
                        if (list.get(i).getMedia().isVideo()) {
                            String value = list.get(i).getMedia().getUrl();
                            // For a video, the last entry of getVersions is used as the still
                            // image, e.g. with three versions, index 2.
                            String thumb = list.get(i).getMedia().getVersions().get(list.get(i).getMedia().getVersions().size() - 1).getUrl();
                            item = new StoryItem();
                            item.isVideo = true;
                            item.videoUrl = value;
                            item.imageUrl = thumb;
                            item.timestamp = String.valueOf(list.get(i).getMedia().getTimestamp());
                        } else {
                            String url = list.get(i).getMedia().getVersions().get(list.get(i).getMedia().getVersions().size() - 1).getUrl();
                            item = new StoryItem();
                            item.videoUrl = "";
                            item.isVideo = false;
                            item.imageUrl = url;
                            item.timestamp = String.valueOf(list.get(i).getMedia().getTimestamp());

                        }
                        items.add(item);
                    }

                    pagerAdapter = new StoryPagerAdapter(items, activityContext);

                    // No setCurrentItem follows, so a fetched post always opens on its first page.
                    binding.viewPager.setAdapter(pagerAdapter);
                } else {
                    // Single-item case: the same last-version rule picks the image, and only a
                    // video also gets the reel URL as videoUrl.
                    boolean isVideo = response.getData().getReel().isVideo();

                    StoryItem item = new StoryItem();
                    String url, newurl;
                    if (isVideo) {
                        item.isVideo = true;
                        url = response.getData().getReel().getUrl();
                        newurl = response.getData().getReel().getVersions().get(response.getData().getReel().getVersions().size() - 1).getUrl();
                        item.videoUrl = url;
                        item.imageUrl = newurl;
                        item.timestamp = String.valueOf(response.getData().getReel().getTimestamp());
                    } else {
                        item.videoUrl = "";
                        item.isVideo = false;
                        newurl = response.getData().getReel().getVersions().get(response.getData().getReel().getVersions().size() - 1).getUrl();
                        item.imageUrl = newurl;
                        item.timestamp = String.valueOf(response.getData().getReel().getTimestamp());
                    }

                    items.add(item);

                    pagerAdapter = new StoryPagerAdapter(items, activityContext);
                    binding.viewPager.setAdapter(pagerAdapter);
                }
                // Runs after either branch has installed an adapter, which setupDots needs to
                // count pages.
                setupDots();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Throwable th) {
            // Errors leave the pager as it is; only the progress is dismissed and the stack trace
            // printed.
            DownloadHelper.dismissProgress();
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            DownloadHelper.dismissProgress();
        }
    };
}
