/*
 * Shows the saver's menu screen. When the saved login flag is set, the header shows the stored
 * name, username and profile picture; otherwise it shows a plain title. Each menu tap stores a
 * destination in nextIntent and calls showAdThenNavigate. That method either shows a loaded
 * interstitial and leaves the start to onAdDismissed, or starts the activity at once. The three ad
 * fields hold the latest ad reported by each loader callback, and onAdDismissed clears them before
 * preloading the next one. finishAfterAd is set only on the back path, so the screen closes after
 * moving to the home activity.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.downloader.AppPrefs;
import app.downloader.DownloadHelper;
import app.ads.AdManager;
import app.ads.PrefsHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class InstaMainActivity extends AppCompatActivity implements View.OnClickListener, AdManager.InterstitialCallback {
    public CardView cardLogout, cardHome, cardFeeds;
    public ImageView imBack;
    public AppPrefs prefManager;
    public TextView headName, headUserName;
    public CircleImageView profileImage;
    public RelativeLayout adContainer;
    /**
     * Destination chosen by the last tap or back press; it must be set before showAdThenNavigate
     * or onAdDismissed runs, since both pass it straight to startActivity.
     */
    public Intent nextIntent;
    /**
     * True only while a back press is being handled, so the screen finishes after navigating; both
     * navigation paths reset it before calling finish.
     */
    public boolean finishAfterAd = false;
    /**
     * A null field means that provider has no ad ready, and showAdThenNavigate relies on this;
     * only the loaded callbacks below set these fields.
     */
    public GGInterstitialAd greedyInterstitial = null;
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;

    @Override
    public void onGgAdLoaded(GGInterstitialAd ad) { greedyInterstitial = ad; }

    @Override
    public void onAdMobLoaded(InterstitialAd ad) { adMobInterstitial = ad; }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) { fbInterstitial = ad; }

    /**
     * A failed load leaves the ad fields unchanged, so a later tap with nothing loaded simply
     * navigates at once.
     */
    @Override
    public void onAdFailed(int source) {}

    @Override
    public void onAdDismissed() {
        // Every stored ad is cleared first, since a shown interstitial is not shown again; the
        // preload below may refill one field through the callbacks.
        adMobInterstitial = null;
        greedyInterstitial = null;
        fbInterstitial = null;
        // A replacement is preloaded when inAppLevel, read with a default of "1", is above 0. The
        // interstitial3 id is used with source 0; the fbinterstitial3 id is used with source 1
        // only when the first is empty. If both are empty, nothing loads.
        if (Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "inAppLevel", "1")) > 0) {
            if (!PrefsHelper.getString(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial3", ""), 0, this);

            } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", ""), 1, this);
            }
        }
        // Navigation resumes here because showAdThenNavigate returned without starting the
        // activity when it showed this ad.
        startActivity(nextIntent);
        if (finishAfterAd) {
            finishAfterAd = false;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before the route is chosen, so both the direct path and the ad path finish this
        // screen after going home.
        finishAfterAd = true;
        nextIntent = new Intent(this, NewHomeActivity.class);
        // With the default level "1", the check 1 > 2 fails and the screen goes straight home;
        // only a level of 3 or more tries an ad first.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            showAdThenNavigate();
        } else {
            startActivity(nextIntent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Cards that need an account send a signed-out user to LoginActivity instead. Reels,
        // download, settings and gallery skip that check, and reels and download both open
        // InstagramActivity. The back icon reuses onBackPressed, so it follows the same ad rule.
        switch (view.getId()) {
            case R.id.cv_home:

                if (isInstaLoggedIn()) {
                    nextIntent = new Intent(this, HomeActivity.class);
                } else {
                    nextIntent = new Intent(this, LoginActivity.class);
                }
                showAdThenNavigate();
                break;

            case R.id.cv_feeds:

                if (isInstaLoggedIn()) {
                    nextIntent = new Intent(this, FeedActivity.class);
                } else {
                    nextIntent = new Intent(this, LoginActivity.class);
                }
                showAdThenNavigate();
                break;
            case R.id.im_back:
                onBackPressed();
                break;


            case R.id.cv_story:

                if (isInstaLoggedIn()) {
                    nextIntent = new Intent(this, StoryActivty.class);
                } else {
                    nextIntent = new Intent(this, LoginActivity.class);
                }
                showAdThenNavigate();
                break;
            case R.id.cv_following:

                if (isInstaLoggedIn()) {
                    nextIntent = new Intent(this, FollowingActivity.class);
                } else {
                    nextIntent = new Intent(this, LoginActivity.class);
                }
                showAdThenNavigate();
                break;
            case R.id.cv_favorite:

                if (isInstaLoggedIn()) {
                    nextIntent = new Intent(this, FavoriteActvity.class);
                } else {
                    nextIntent = new Intent(this, LoginActivity.class);
                }
                showAdThenNavigate();
                break;
            case R.id.cv_reels:
                nextIntent = new Intent(this, InstagramActivity.class);
                showAdThenNavigate();
                break;
            case R.id.cv_settings:
                nextIntent = new Intent(this, SettingsActivity.class);
                showAdThenNavigate();
                break;
            case R.id.cv_gallery:
                nextIntent = new Intent(this, GalleryActivity.class);
                showAdThenNavigate();
                break;
            case R.id.cv_downlaod:
                nextIntent = new Intent(this, InstagramActivity.class);
                showAdThenNavigate();
                break;
            // Logout only opens a dialog; it sets no destination and shows no ad.
            case R.id.cv_logout:
                DownloadHelper.showLogoutDialog(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        prefManager = AppPrefs.getInstance(this);
        headName = findViewById(R.id.tvHeadName);
        findViewById(R.id.bg).setBackgroundResource(R.drawable.menuscreen_bg);
        profileImage = findViewById(R.id.imHeadImage);
        headUserName = findViewById(R.id.tvHeadUserName);
        adContainer = findViewById(R.id.rlAdview);
        cardHome = findViewById(R.id.cv_home);
        cardFeeds = findViewById(R.id.cv_feeds);
        imBack = findViewById(R.id.im_back);

        // All cards and the back icon use this activity as their listener, so every tap is routed
        // through onClick.
        findViewById(R.id.cv_story).setOnClickListener(this);
        findViewById(R.id.cv_reels).setOnClickListener(this);
        findViewById(R.id.cv_gallery).setOnClickListener(this);
        findViewById(R.id.cv_downlaod).setOnClickListener(this);
        findViewById(R.id.cv_following).setOnClickListener(this);
        findViewById(R.id.cv_favorite).setOnClickListener(this);
        findViewById(R.id.cv_settings).setOnClickListener(this);

        cardLogout = findViewById(R.id.cv_logout);
        cardLogout.setOnClickListener(this);
        imBack.setOnClickListener(this);
        cardFeeds.setOnClickListener(this);
        cardHome.setOnClickListener(this);

        // The logout card is visible only while the saved login flag is set.
        if (AppPrefs.getInstance(this).preferences.getBoolean("IsInstaLogin", false)) {
            cardLogout.setVisibility(View.VISIBLE);

        } else {
            cardLogout.setVisibility(View.GONE);
        }

        if (isInstaLoggedIn()) {
            // Any failure while filling the header is printed, and the rest of onCreate still
            // runs, including ad loading.
            try {
                headName.setText(prefManager.preferences.getString("Fullname", ""));
                headUserName.setText(prefManager.preferences.getString("Username", ""));
                Glide.with(this).load(prefManager.preferences.getString("ProfileImageUrl", "")).into(profileImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            findViewById(R.id.RLHeadProfile).setVisibility(View.GONE);
            findViewById(R.id.tv_HeaderTitle).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_HeaderTitle)).setText(getResources().getString(R.string.instaSaver));
        }
        // Banner ids are tried in the order nativebanner3, banner3, fbbanner3, and only the first
        // non-empty one loads. The last argument is "true" only for nativebanner3, and fbbanner3
        // is the only one sent with source 1.
        if (MyApplication.shouldLoadAds(this)) {
            if (!getSharedPreferences("MY_PREFS", 0).getString("nativebanner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, adContainer, getSharedPreferences("MY_PREFS", 0).getString("nativebanner3", ""), 0, "true");
            } else if (!getSharedPreferences("MY_PREFS", 0).getString("banner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, adContainer, getSharedPreferences("MY_PREFS", 0).getString("banner3", ""), 0, "");
            } else if (!getSharedPreferences("MY_PREFS", 0).getString("fbbanner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, adContainer, getSharedPreferences("MY_PREFS", 0).getString("fbbanner3", ""), 1, "");
            }
            // The first interstitial preload uses the same rule as onAdDismissed. With the default
            // level "1" it runs, so even the first tap may show an ad.
            if (Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial3", ""), 0, this);

                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", ""), 1, this);
                }
            }
        }
    }

    /**
     * The flag is read from AppPrefs on each call, so a login change made elsewhere takes effect
     * on the next tap without recreating the screen.
     */
    public boolean isInstaLoggedIn() {
        return AppPrefs.getInstance(this).preferences.getBoolean("IsInstaLogin", false);
    }

    /**
     * Shows at most one ad, or navigates directly when none is ready. If AdMob or Facebook shows
     * an ad, navigation is left to onAdDismissed. A shown GreedyGame ad skips the others; it
     * reports no close, so navigation goes on at once.
     */
    public void showAdThenNavigate() {
        if (greedyInterstitial != null && greedyInterstitial.a()) {
            greedyInterstitial.e.m();
        } else if (adMobInterstitial != null) { adMobInterstitial.show(this); return; }
        else if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) { fbInterstitial.show(); return; }
        startActivity(nextIntent);
        // The flag is reset before finish, matching onAdDismissed, so both paths leave the same
        // state.
        if (finishAfterAd) { finishAfterAd = false; finish(); }
    }
}
