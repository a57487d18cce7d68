/*
 * Shows one user's header from the extras StoryActivty sends, with two tabs, feed and story, each
 * fragment given that user id, plus a banner and an optional interstitial on leaving. onCreate
 * reads the extras, builds the pager and, when online, loads the banner and preloads an
 * interstitial. The load callbacks store the ad, onBackPressed shows it, and onAdDismissed
 * completes the back press. Ads are shown only on the way out, so a dismissal ends the activity.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.binding.TabsBaseBinding;

import app.ads.AdManager;
import app.ads.PrefsHelper;

import app.downloader.DownloadHelper;

import app.listeners.StoryFeedBackClickListener;

import app.gallery.ui.FollowingPagerAdapter;

import app.feed.StoryFeedFragment;
import app.feed.StoryListFragment;

public class StoryFeedDetailActivity extends AppCompatActivity implements AdManager.InterstitialCallback {

    public StoryFeedDetailActivity context;
    public TabsBaseBinding binding;
    /**
     * onCreate overwrites this default with the UserId extra, which is null if that extra is
     * absent.
     */
    public String userId = "";
    public String userDisplayName;
    public String userName;
    public String profileImageUrl;
    /**
     * Ad slots filled by the load callbacks and read by onBackPressed.
     */
    public GGInterstitialAd ggInterstitial = null;
    public InterstitialAd interstitialAd = null;
    public com.facebook.ads.InterstitialAd fbInterstitialAd = null;

    @Override
    public void onGgAdLoaded(GGInterstitialAd ggInterstitialAd) {
        this.ggInterstitial = ggInterstitialAd;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
        this.fbInterstitialAd = interstitialAd;
    }

    @Override
    public void onAdDismissed() {
        // The only ads this activity shows come from onBackPressed, so a dismissal clears the
        // slots and completes that back press.
        interstitialAd = null;
        ggInterstitial = null;
        fbInterstitialAd = null;
        super.onBackPressed();
    }

    @Override
    public void onAdFailed(int errorCode) {

    }

    /**
     * Only an inAppLevel above 2 routes back through an ad. AdMob is preferred over Facebook, and
     * with neither ready the activity closes at once. A shown GG ad skips the others; it reports
     * no close, so the activity closes at once.
     */
    @Override
    public void onBackPressed() {
        if (Integer.parseInt(PrefsHelper.getPref(this, "inAppLevel", "1")) > 2) {
            if (ggInterstitial != null && ggInterstitial.a()) {
                ggInterstitial.e.m();
                super.onBackPressed();
            } else if (interstitialAd != null) {
                interstitialAd.show(this);
            } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
                fbInterstitialAd.show();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_story_feed_detail);
        context = this;
        // Extras are read without checks; StoryActivty builds each one by string concatenation, so
        // from there they are never null.
        userId = getIntent().getStringExtra("UserId");
        userDisplayName = getIntent().getStringExtra("Name");
        userName = getIntent().getStringExtra("UserName");
        profileImageUrl = getIntent().getStringExtra("ProfileImage");
        binding.header.backButton.setOnClickListener(new StoryFeedBackClickListener(this));
        try {
            binding.header.fullName.setText(userDisplayName);
            binding.header.userName.setText(userName);

            Glide.with(context).load(profileImageUrl).into(binding.header.profileImage);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ViewPager viewPager = binding.viewPager;
        FollowingPagerAdapter adapter = new FollowingPagerAdapter(context.getSupportFragmentManager(), 1);
        Fragment feedFragment = new StoryFeedFragment();
        // Each fragment gets its own argument Bundle carrying the same user id.
        Bundle feedArgs = new Bundle();
        feedArgs.putString("m", userId);
        feedFragment.setArguments(feedArgs);
        String feedTitle = context.getResources().getString(R.string.feed);
        // Fragments and titles are appended in pairs so both lists keep the same order: feed at
        // position 0, story at 1.
        adapter.fragments.add(feedFragment);
        adapter.titles.add(feedTitle);
        Fragment storyFragment = new StoryListFragment();
        Bundle storyArgs = new Bundle();
        storyArgs.putString("m", userId);
        storyFragment.setArguments(storyArgs);
        String storyTitle = context.getResources().getString(R.string.story);
        adapter.fragments.add(storyFragment);
        adapter.titles.add(storyTitle);
        viewPager.setAdapter(adapter);
        binding.tabs.setupWithViewPager(binding.viewPager);

        // The banner comes from the first non-empty id among nativebanner3, banner3 and fbbanner3.
        if (new DownloadHelper(this).isNetworkConnected()) {
            if (!PrefsHelper.getPref(this, "nativebanner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, binding.container, PrefsHelper.getPref(this, "nativebanner3", ""), 0, "true");
            } else if (!PrefsHelper.getPref(context, "banner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(context, binding.container, PrefsHelper.getPref(context, "banner3", ""), 0, "");
            } else if (!PrefsHelper.getPref(context, "fbbanner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(context, binding.container, PrefsHelper.getPref(context, "fbbanner3", ""), 1, "");
            }
            // Interstitials are preloaded under the same inAppLevel above 2 test that
            // onBackPressed uses, trying the AdMob id first and then the fb-prefixed one.
            if (Integer.parseInt(PrefsHelper.getPref(this, "inAppLevel", "1")) > 2) {
                if (!PrefsHelper.getPref(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "interstitial3", ""), 0, this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "fbinterstitial3", ""), 1, this);
                }
            }
        }
    }
}
