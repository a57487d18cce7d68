/*
 * Shows a two-tab pager, the following list and the stories, under a header filled from AppPrefs,
 * with a banner and an interstitial loaded from stored unit ids. The interstitial callbacks only
 * store ready ads, which onBackPressed may show before leaving; onAdDismissed then clears them and
 * completes the back navigation.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import app.gallery.ui.FollowingPagerAdapter;
import app.binding.ActivityFollowingBinding;
import app.downloader.AppPrefs;
import app.feed.FollowingFragment;
import app.feed.StoryFragment;
import app.listeners.FollowClickListener;

public class FollowingActivity extends AppCompatActivity implements AdManager.InterstitialCallback {
    public FollowingActivity activity;
    public ActivityFollowingBinding binding;
    public AppPrefs session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(FollowingActivity.this, R.layout.activity_following);
        activity = FollowingActivity.this;
        session = AppPrefs.getInstance(activity);

        // Banner key order is awsbanner1, nativebanner1, banner2, then fbbanner2; the first
        // non-empty one is loaded, and only awsbanner1 passes 2 as the third argument. Without a
        // network no ad is requested.
        if (MyApplication.isNetworkConnected(FollowingActivity.this)) {
            if (!PrefsHelper.getString(FollowingActivity.this, "awsbanner1", "").equalsIgnoreCase("")) {
                AdManager adManager = new AdManager();
                adManager.loadBanner(FollowingActivity.this, binding.bannerContainer, PrefsHelper.getString(FollowingActivity.this, "awsbanner1", ""), 2,"");
            } else if (!PrefsHelper.getString(FollowingActivity.this, "nativebanner1", "").equalsIgnoreCase("")) {
                AdManager adManager = new AdManager();
                adManager.loadBanner(FollowingActivity.this, binding.bannerContainer, PrefsHelper.getString(FollowingActivity.this, "nativebanner1", ""), 0, "true");
            } else {
                if (!PrefsHelper.getString(activity, "banner2", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadBanner(activity, binding.bannerContainer, PrefsHelper.getString(activity, "banner2", ""), 0, "");
                } else if (!PrefsHelper.getString(activity, "fbbanner2", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadBanner(activity, binding.bannerContainer, PrefsHelper.getString(activity, "fbbanner2", ""), 1, "");
                }
            }

            // Preloads an interstitial only when inAppLevel is above 1, preferring interstitial2
            // over fbinterstitial2.
            if (Integer.parseInt(PrefsHelper.getString(FollowingActivity.this, "inAppLevel", "1")) > 1) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(FollowingActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), 0, FollowingActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(FollowingActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, FollowingActivity.this);
                }
            }
        }

        binding.header.backButton.setOnClickListener(new FollowClickListener(this));

        // Header errors are caught so the pager below is still built.
        try {
            binding.header.fullName.setText(session.preferences.getString("Fullname", ""));
            binding.header.userName.setText(session.preferences.getString("Username", ""));
            Glide.with(activity).load(session.preferences.getString("ProfileImageUrl", "")).into(binding.header.profileImage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ViewPager pager = binding.viewPager;
        // With this behavior only the visible page's fragment reaches the resumed state. Fragments
        // and titles are added in matching order: index 0 is the following list, index 1 the
        // stories.
        FollowingPagerAdapter adapter = new FollowingPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.fragments.add(new FollowingFragment());
        adapter.titles.add(activity.getResources().getString(R.string.following));
        adapter.fragments.add(new StoryFragment());
        adapter.titles.add(activity.getResources().getString(R.string.story_title));
        pager.setAdapter(adapter);
        // The tabs are created from the pager's adapter, one per page.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Set by the load callbacks below and cleared together in onAdDismissed.
     */
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;
    public GGInterstitialAd greedyInterstitial = null;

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

    /**
     * A failed load leaves the fields unchanged, so the back press uses whatever is stored or
     * exits without an ad.
     */
    @Override
    public void onAdFailed(int i) {

    }

    /**
     * With inAppLevel above 2 a ready interstitial is shown and the exit waits for onAdDismissed;
     * with none ready the screen closes immediately. A shown GreedyGame ad skips the others; it
     * reports no close, so the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        // inAppLevel is compared as a number; for example "3" may show an ad, while "2" or the
        // default "1" leaves at once.
        if (Integer.parseInt(PrefsHelper.getString(FollowingActivity.this, "inAppLevel", "1")) > 2) {
            if (greedyInterstitial != null && greedyInterstitial.a()) {
                greedyInterstitial.e.m();
                super.onBackPressed();
            } else if (adMobInterstitial != null)
                adMobInterstitial.show(FollowingActivity.this);
            else if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
                fbInterstitial.show();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ads here are only shown from onBackPressed, so each dismissal clears the stored ads and then
     * finishes the back navigation; no new interstitial is requested.
     */
    @Override
    public void onAdDismissed() {
        adMobInterstitial = null;
        greedyInterstitial = null;
        fbInterstitial = null;
        super.onBackPressed();
    }
}
