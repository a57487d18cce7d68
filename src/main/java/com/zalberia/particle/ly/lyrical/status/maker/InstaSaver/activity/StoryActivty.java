/*
 * Shows the saved profile's header above a one-column list of story users fetched from the reels
 * tray, mixes native ads into that list, and places full-screen ads before opening a story or
 * leaving. onCreate fills the header from prefs and, when online, starts the tray fetch. Its
 * callback builds the item list and adapter, then requests native ads; the load callbacks collect
 * them in nativeAds until adCount are held and then call insertAds. A story click stores its
 * intent in nextIntent and a back press sets exitPending. showAdThenNavigate then either shows a
 * preloaded ad, leaving the next step to a dismissal callback, or acts at once.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.binding.RecyclerListBaseBinding;

import app.ads.AdManager;
import app.ads.PrefsHelper;

import app.downloader.AppPrefs;
import app.downloader.DownloadHelper;

import app.listeners.StoryAdListener;
import app.listeners.StoryBackListener;
import app.listeners.StoryNativeAdListener;

import gallery.StoryAdapter;

import category.NativeAdOptionsFactory;

import instagram.InstagramFeedService;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResultCallback;

import events.StoryEventsListener;

import reels.ReelsTrayResponse;
import story.StoryUser;

public class StoryActivty extends AppCompatActivity implements StoryEventsListener, AdManager.AppOpenCallback, AdManager.InterstitialCallback, AdManager.NativeAdCallback {

    public AppPrefs session;
    public InstagramFeedService storyLoader;
    public StoryActivty context;
    public RecyclerListBaseBinding binding;
    public StoryAdapter storyAdapter;
    /**
     * Story users plus any inserted native ads; it stays null until the first tray result arrives,
     * which insertAds checks for.
     */
    public List<Object> items;
    public AdLoader adLoader;
    /**
     * Target number of native ads: it starts at 1, and each tray result replaces it with users/7
     * capped at 5, so fewer than 7 users gives 0.
     */
    public int adCount = 1;
    public ResultCallback<ReelsTrayResponse> storiesCallback = new ResultCallback<ReelsTrayResponse>() {
        @Override
        public void onNext(ReelsTrayResponse result) {

            try {
                // Each result gets a fresh list and adapter, so a repeated result replaces the
                // shown users instead of appending to them.
                items = new ArrayList<>();
                items.addAll(result.getUsers());
                storyAdapter = new StoryAdapter(context, items, context);
                binding.recyclerView.setAdapter(storyAdapter);

                // One ad per 7 users, capped at 5: 30 users give 30/7 = 4 ads, and 50 users give
                // 7, which is cut to 5.
                adCount = items.size() / 7;
                if (adCount > 5) {
                    adCount = 5;
                }

                // Native ads are requested only after the list exists, so insertAds has items to
                // place them among.
                loadNativeAd(StoryActivty.this, StoryActivty.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable throwable) {
            // On failure nothing is shown to the user and the list keeps whatever adapter it had.
            throwable.printStackTrace();
        }
    };
    /**
     * Destination set by onStoryClicked; it is started after an ad closes, or at once when no ad
     * is shown.
     */
    public Intent nextIntent;
    /**
     * Set by a back press so the post-ad step leaves the activity instead of starting nextIntent;
     * it is cleared when that exit happens.
     */
    public boolean exitPending = false;
    public GGInterstitialAd ggInterstitial = null;
    public AppOpenAd appOpenAd = null;
    /**
     * Loaded native ads from either source, held as Object because the AdMob and Facebook types
     * differ; insertAds places all of them.
     */
    public List<Object> nativeAds = new ArrayList<>();
    public InterstitialAd interstitialAd = null;
    public com.facebook.ads.InterstitialAd fbInterstitialAd = null;

    /**
     * Picks the source from stored ids. A non-empty native1 id builds an AdMob loader and asks for
     * adCount ads in one batch. Otherwise a non-empty fbnative1 id asks AdManager for a single ad
     * through this activity's callbacks. With neither id set, nothing loads.
     */
    public static void loadNativeAd(StoryActivty activity, Activity hostActivity) {

        NativeAdOptions nativeAdOptions = NativeAdOptionsFactory.createNativeAdOptions(new VideoOptions.Builder().setStartMuted(false).build());

        if (!activity.getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("native1", "").equalsIgnoreCase("")) {

            activity.adLoader = new AdLoader.Builder(activity, activity.getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("native1", ""))
                    .forNativeAd(new StoryNativeAdListener(activity)).withAdListener(new StoryAdListener(activity)).withNativeAdOptions(nativeAdOptions).build();

            activity.adLoader.loadAds(new AdRequest.Builder().build(), activity.adCount);

        } else if (!activity.getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbnative1", "").equalsIgnoreCase("")) {
            new AdManager().loadNativeAdWithCallback(activity, activity.getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbnative1", ""), 1, activity);
        }

    }

    @Override
    public void onFacebookNativeAdLoaded(NativeAd nativeAd) {
        // Each loaded ad triggers a request for one more until adCount are held, and then
        // insertAds places the whole collection. When adCount is 0 or 1, the first ad already
        // meets the target.
        this.nativeAds.add(nativeAd);
        if (nativeAds.size() < adCount) {
            new AdManager().loadNativeAdWithCallback(StoryActivty.this, "", 1, this);
        } else {
            insertAds(nativeAd);
        }
    }

    /**
     * Load callbacks only store the ad; showAdThenNavigate reads these slots later.
     */
    @Override
    public void onGgAdLoaded(GGInterstitialAd ggInterstitialAd) {
        this.ggInterstitial = ggInterstitialAd;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    /**
     * Clears every ad slot, appOpenAd included, so no ad is shown twice. It then finishes the
     * pending back press or opens the chosen story, and unlike onAdDismissed it preloads no
     * replacement.
     */
    @Override
    public void onAdDismissed2() {
        interstitialAd = null;
        ggInterstitial = null;
        fbInterstitialAd = null;
        appOpenAd = null;
        if (exitPending) {
            exitPending = false;
            super.onBackPressed();
        } else {
            startActivity(nextIntent);
        }

    }

    @Override
    public void onStoryClicked(int index, StoryUser storyUser) {
        nextIntent = new Intent(context, StoryFeedDetailActivity.class);
        // Each extra is built by string concatenation, so a null field arrives as the text null
        // rather than as a missing extra.
        nextIntent.putExtra("UserId", "" + storyUser.getUser().getId());
        nextIntent.putExtra("Name", "" + storyUser.getUser().getFullName());
        nextIntent.putExtra("UserName", "" + storyUser.getUser().getUsername());
        nextIntent.putExtra("ProfileImage", "" + storyUser.getUser().getProfilePicUrl());

        showAdThenNavigate();
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
        this.fbInterstitialAd = interstitialAd;
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onAdDismissed() {

        // Clears the three interstitial slots but leaves appOpenAd as it is.
        interstitialAd = null;
        ggInterstitial = null;
        fbInterstitialAd = null;
        if (exitPending) {
            exitPending = false;
            super.onBackPressed();
        } else {
            // Before opening the story, preloads the next ad with the same priority as onCreate
            // (appopen3, appopen2, interstitial2, fbinterstitial2), so a later click has one
            // ready; inAppLevel must parse as an integer or parseInt throws.
            if (Integer.parseInt(PrefsHelper.getPref(this, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getPref(this, "appopen3", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getPref(this, "appopen3", ""), this);
                } else if (!PrefsHelper.getPref(this, "appopen2", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getPref(this, "appopen2", ""), this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "interstitial2", ""), 0, this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "fbinterstitial2", ""), 1, this);
                }
            }
            startActivity(nextIntent);
        }
    }

    @Override
    public void onNativeAdLoaded2(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {

        // Same chaining as onFacebookNativeAdLoaded, applied to AdMob native ads.
        this.nativeAds.add(unifiedNativeAd);
        if (nativeAds.size() < adCount) {
            new AdManager().loadNativeAdWithCallback(StoryActivty.this, "", 1, this);
        } else {
            insertAds(unifiedNativeAd);
        }
    }

    @Override
    public void onAdFailed(int errorCode) {

    }

    @Override
    public void onNativeAdFailed() {

    }

    @Override
    public void onAdLoaded2(AppOpenAd ad) {
        appOpenAd = ad;
    }

    @Override
    public void onBackPressed() {
        // exitPending is set before branching so that showAdThenNavigate and the dismissal
        // callbacks exit rather than start nextIntent; only an inAppLevel above 2 shows an ad on
        // leaving.
        exitPending = true;
        if (Integer.parseInt(PrefsHelper.getPref(this, "inAppLevel", "1")) > 2) {
            showAdThenNavigate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_story);
        context = this;
        storyLoader = InstagramFeedService.getInstance(this);
        session = AppPrefs.getInstance(context);

        try {
            // Header values come from stored profile prefs, and missing keys show empty text; any
            // failure here is printed and skipped so the list still loads.
            binding.header.fullName.setText(session.prefs.getString("Fullname", ""));
            binding.header.userName.setText(session.prefs.getString("Username", ""));

            Glide.with(context).load(session.prefs.getString("ProfileImageUrl", "")).into(binding.header.profileImage);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A grid with one column, so stories and ads stack in a single list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        try {
            // The tray fetch runs only when online; offline a toast appears and the list stays
            // empty.
            if (new DownloadHelper(context).isNetworkConnected()) {

                if (storyLoader != null)
                    storyLoader.fetchReelsTray(storiesCallback);
            } else {
                DownloadHelper.showToast(context, context.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        binding.header.backButton.setOnClickListener(new StoryBackListener(this));

        // The banner comes from the first non-empty id among nativebanner1, banner2 and fbbanner2;
        // the fb-prefixed id passes 1 instead of 0 to loadBanner.
        if (new DownloadHelper(this).isNetworkConnected()) {
            if (!PrefsHelper.getPref(this, "nativebanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, binding.container, PrefsHelper.getPref(this, "nativebanner1", ""), 0, "true");
            } else if (!PrefsHelper.getPref(context, "banner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(context, binding.container, PrefsHelper.getPref(context, "banner2", ""), 0, "");
            } else if (!PrefsHelper.getPref(context, "fbbanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(context, binding.container, PrefsHelper.getPref(context, "fbbanner2", ""), 1, "");
            }

            // Preloads one full-screen ad for the first story click, trying app-open ids before
            // interstitial ids and AdMob before fb-prefixed ids; a level of 0 or below preloads
            // nothing.
            if (Integer.parseInt(PrefsHelper.getPref(this, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getPref(this, "appopen3", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getPref(this, "appopen3", ""), this);
                } else if (!PrefsHelper.getPref(this, "appopen2", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getPref(this, "appopen2", ""), this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "interstitial2", ""), 0, this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "fbinterstitial2", ""), 1, this);
                }
            }
        }
    }

    // Spreads the loaded native ads evenly through the story list
    public final void insertAds(Object ad) {
        // Guards against a null ad and against a list that has not been built yet; both callers
        // add to nativeAds first, so the division below never sees zero.
        if (ad == null) {
            return;
        }
        if (items == null) {
            return;
        }
        // Integer spacing between ads. With 30 items and 4 ads it is 30/4 + 1 = 8, giving indices
        // 8, 16, 24 and 32, each valid because every insert grows the list by one. A single ad
        // gets spacing equal to the size, so with 20 items it goes to index 20, the end.
        int spacing = (items.size() / nativeAds.size()) + (nativeAds.size() == 1 ? 0 : 1);
        int index = 0 + spacing;
        for (Object nativeAd : nativeAds) {
            try {
                items.add(index, nativeAd);
            } catch (IndexOutOfBoundsException ex) {
                try {
                    if (index > items.size()) {
                        index = items.size();
                    }
                    items.add(index, nativeAd);
                } catch (Exception ex1) {
                    return;
                }
            }
            index += spacing;
        }
        // Hands the adapter this list and redraws every row.
        storyAdapter.items = items;
        storyAdapter.notifyDataSetChanged();
    }

    public void showAdThenNavigate() {

        // An app-open ad takes priority. It is shown only when a full-screen callback is set, and
        // the method returns either way, leaving navigation to a dismissal callback.
        if (appOpenAd != null) {
            if (appOpenAd.getFullScreenContentCallback() != null) {
                appOpenAd.show(this);
            }
            return;
        }
        // A shown GreedyGame ad skips the others; it reports no close, so the flow goes on at once.
        if (ggInterstitial != null && ggInterstitial.a()) {
            ggInterstitial.e.m();
        } else if (interstitialAd != null) {
            interstitialAd.show(this);
            return;
        } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
            fbInterstitialAd.show();
            return;
        }
        // Reached when no ad was shown or after a GG ad: leave if a back press is pending,
        // otherwise open the chosen story.
        if (exitPending) {
            exitPending = false;
            super.onBackPressed();
        } else {
            startActivity(nextIntent);
        }
    }
}
