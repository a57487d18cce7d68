/*
 * Plays a looping tutorial video with no controls, streamed from AppPaths.mediaBaseUrl, and then
 * leads to NewHomeActivity. onCreate builds an ExoPlayer with a progressive source and starts it;
 * the play button toggles playback, and each pause goes through pausePlayer. Interstitials load
 * into the three ad fields through the callbacks, and showInterstitialThenNavigate shows one. The
 * navigateRequested flag together with nextIntent decides whether showing or dismissing that ad
 * also opens the home screen. Back and the letslyly button set the flag first, so navigation
 * happens at once or after the ad closes.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ads.PrefsHelper;

import listener.PlayerEventListener;
import listener.PlayerTouchListener;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;


public class HowToUse extends AppCompatActivity implements View.OnClickListener, AdManager.InterstitialCallback {
    public ExoPlayer player;
    public PlayerView playerView;
    public ImageView playButton;
    public ImageView backgroundView;

    public Intent nextIntent;
    /**
     * Set only by onBackPressed; it tells onAdDismissed and showInterstitialThenNavigate to open
     * nextIntent, and stops pausePlayer from showing ads.
     */
    public boolean navigateRequested = false;
    public InterstitialAd admobInterstitial = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial = null;
    public GGInterstitialAd greedyInterstitial = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps this window out of screenshots; it is set before the layout is
        // inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        AppUtils.registerScreen("HowToUse", this);
        setContentView(R.layout.activity_how_to_use);
        playerView = findViewById(R.id.player_view);
        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(this);
        backgroundView = findViewById(R.id.iv_viewbg);
        Glide.with(this).load(R.drawable.navigation_background).into(backgroundView);
        ImageView letslyly = (ImageView) findViewById(R.id.letslyly);
        letslyly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        System.gc();

        playerView.setVisibility(View.VISIBLE);

        // The user agent is built from the app name; the null listener means no transfer callbacks
        // are received.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(/* context= */ this, Util.getUserAgent(this, getResources().getString(R.string.app_name)), /* listener= */ null);

        player = new ExoPlayer.Builder(/* context= */ this).setTrackSelector(new DefaultTrackSelector(this)).build();
        playerView.setPlayer(player);
        playerView.setUseController(false);

        // The video is fetched over the network each time this screen is created.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(AppPaths.mediaBaseUrl + "lylyhowtouse.mp4")));
        player.prepare(mediaSource);


        // Playback starts as soon as the source is ready, with no tap needed.
        player.setPlayWhenReady(true);
        player.setRepeatMode(2);
        player.setVideoScalingMode(2);
        playerView.setOnTouchListener(new PlayerTouchListener(this));

        player.addListener(new PlayerEventListener(this));

        if (MyApplication.canShowAds(this)) {
            final RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
            if (!getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("awsbanner1", ""), 2, "");
            } else if (!getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("nativebanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("nativebanner2", ""), 0, "true");
            } else if (!getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("banner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("banner2", ""), 0, "");
            } else if (!getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("fbbanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("fbbanner2", ""), 1, "");
            }

            // Interstitials are preloaded when inAppLevel is above 0, a lower bar than the level
            // above 2 that back needs to show one; pausePlayer shows a loaded ad with no level
            // check.
            if (Integer.parseInt(getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial1", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                }
            }
        }
    }

    @Override
    public void onAdFailed(int errorCode) {

    }

    @Override
    public void onAdMobLoaded(InterstitialAd ad) {
        this.admobInterstitial = ad;
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) {
        this.facebookInterstitial = ad;
    }

    @Override
    public void onGgAdLoaded(GGInterstitialAd ad) {
        this.greedyInterstitial = ad;
    }

    @Override
    public void onAdDismissed() {
        admobInterstitial = null;
        greedyInterstitial = null;
        facebookInterstitial = null;
        // Ads shown from a pause leave the flag false, so closing them returns to the video
        // instead of leaving.
        if (navigateRequested) {
            startActivity(nextIntent);
            finish();
            AppUtils.updateScreen("");
        }
    }

    /**
     * Shows a loaded interstitial if there is one, AdMob before Facebook. With no ad, it navigates
     * at once if navigation was requested. With an ad, navigation waits for onAdDismissed. A shown
     * GreedyGame ad skips the others; it reports no close, so the flow goes on at once.
     */
    public void showInterstitialThenNavigate() {
        if (greedyInterstitial != null && greedyInterstitial.a()) {
            greedyInterstitial.e.m();
            if (navigateRequested) {
                startActivity(nextIntent);
                finish();
                AppUtils.updateScreen("");
            }
        } else if (admobInterstitial != null) {
            admobInterstitial.show(this);
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.show();
        } else {
            if (navigateRequested) {
                startActivity(nextIntent);
                finish();
                AppUtils.updateScreen("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        navigateRequested = true;
        // The target is fixed, so back always leads to the home screen rather than to whatever
        // screen came before.
        nextIntent = new Intent(HowToUse.this, NewHomeActivity.class);

        // At level 2 or below, any loaded ad is ignored and the screen leaves directly.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            showInterstitialThenNavigate();
        } else {
            startActivity(nextIntent);
            finish();
            AppUtils.updateScreen("");
        }
    }

    /**
     * Besides pausing, this also shows any loaded interstitial unless leaving was already
     * requested. So every onPause before leaving is requested, and every tap that pauses playback,
     * can bring up an ad.
     */
    public final void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (!navigateRequested) {
            showInterstitialThenNavigate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here rather than in onPause, so a paused player keeps its position while the
        // activity is stopped.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player.setRepeatMode(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
        // The button is shown so the user can resume by hand; nothing restarts playback when the
        // screen returns.
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play) {
            // While playing, a tap pauses through pausePlayer, which may also show an ad; when
            // stopped, a tap resumes playback and hides the button.
            if (player.isPlaying()) {
                pausePlayer();
                playButton.setVisibility(View.VISIBLE);
            } else {
                player.setPlayWhenReady(true);
                playButton.setVisibility(View.GONE);
            }
        }
    }
}
