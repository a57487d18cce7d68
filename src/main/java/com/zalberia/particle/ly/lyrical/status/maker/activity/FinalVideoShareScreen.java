/*
 * Plays one finished video on a loop with no on-screen controls and sends it to other apps through
 * share intents. It also loads one banner and at most one full-screen ad, each picked by the first
 * non-empty key among stored preferences. onCreate reads the "videoPath", "title" and
 * "picSelection" extras, builds the player and starts the ad loads, and the load callbacks fill
 * the ad fields. Leaving the screen, either by back or by the tv_back view, runs through showAd.
 * If an ad shows, its dismiss callback completes the navigation; if not, showAd completes it at
 * once. backPressed and resultIntent must be set before showAd runs, because that final step reads
 * both.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ads.PrefsHelper;
import app.ui.listeners.FinalVideoTouchListener;
import app.ui.listeners.FinalVideoVisibilityListener;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;



public class FinalVideoShareScreen extends AppCompatActivity implements AdManager.AppOpenCallback, View.OnClickListener, AdManager.InterstitialCallback {
    /**
     * videoPath feeds both the player and every share intent. picSelection starts as "false", but
     * onCreate overwrites it with the extra. When it equals "true" in any case, leaving returns
     * RESULT_OK to the caller instead of doing a normal back.
     */
    public String videoPath = null, title, picSelection = "false";
    public TextView titleView,tvBack;
    public ExoPlayer player;
    public PlayerView playerView;
    public ImageView shareToFbButton, shareToWhatsappButton, shareToInstaButton, otherButton, playButton, backgroundView,ivBack;
    /**
     * Set to true by onBackPressed and to false by the tv_back click. The finishing step reads it
     * to choose between going back and starting resultIntent.
     */
    public boolean backPressed = false;
    /**
     * On back with picSelection "true", this is an empty result Intent. On tv_back, it is the
     * activity Intent to start. On a plain back it is never read.
     */
    public Intent resultIntent;
    /**
     * The four ad fields are filled by the load callbacks and cleared together on dismiss. showAd
     * tries them in this order: appOpenAd, the GreedyGame ad, interstitialAd, then
     * fbInterstitialAd.
     */
    public AppOpenAd appOpenAd = null;
    public InterstitialAd interstitialAd = null;
    public com.facebook.ads.InterstitialAd fbInterstitialAd = null;
    public GGInterstitialAd greedyGameInterstitialAd = null;
    /**
     * Keeps the loaded ad so that showAd can pick it. Until it arrives the field stays null, and
     * showAd skips to the next ad or navigates directly.
     */
    @Override
    public void onGgAdLoaded(GGInterstitialAd ggInterstitialAd) {
        greedyGameInterstitialAd = ggInterstitialAd;
    }

    /**
     * A failed load leaves every ad field null, so a later showAd falls through to direct
     * navigation.
     */
    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onAdMobLoaded(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;

    }

    /**
     * Runs the same steps as onAdDismissed. Clearing all four ad fields stops a later showAd from
     * trying a dismissed ad again.
     */
    @Override
    public void onAdDismissed2() {
        interstitialAd = null;
        greedyGameInterstitialAd = null;
        fbInterstitialAd = null;
        appOpenAd = null;
        if (backPressed) {

            if (picSelection.equalsIgnoreCase("true")) {
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                // super.onBackPressed reaches the framework back directly. It bypasses this
                // class's override, which would release the player again and call showAd a second
                // time.
                super.onBackPressed();
            }
        } else {
            // On the tv_back path the screen starts resultIntent, finishes itself, and then calls
            // AppUtils.updateScreen with an empty string.
            startActivity(resultIntent);
            finish();
            AppUtils.updateScreen("");
        }
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
        this.fbInterstitialAd = interstitialAd;

    }

    @Override
    public void onAdFailed(int position) {

    }

    @Override
    public void onAdDismissed() {
        interstitialAd = null;
        greedyGameInterstitialAd = null;
        fbInterstitialAd = null;
        appOpenAd = null;
        if (backPressed) {

            if (picSelection.equalsIgnoreCase("true")) {
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            startActivity(resultIntent);
            finish();
            AppUtils.updateScreen("");
        }
    }

    @Override
    public void onAdLoaded2(AppOpenAd appOpenAd) {
        this.appOpenAd = appOpenAd;

    }

    /**
     * The player is released first so playback stops before any ad covers the screen. The
     * "inAppLevel" preference decides whether an ad is tried. For example, "3" parses to 3 > 2 and
     * calls showAd, while "2" or the default "1" navigates straight away. A value that is not a
     * number makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        backPressed = true;
        if (picSelection.equalsIgnoreCase("true")) {
            resultIntent = new Intent();
        }
        if (Integer.parseInt(PrefsHelper.getPref(FinalVideoShareScreen.this, "inAppLevel", "1"))>2){
            showAd();
        }
        else
        {
            if (picSelection.equalsIgnoreCase("true")) {
                setResult(RESULT_OK,resultIntent);
                finish();
            }
            else
            {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is applied before super.onCreate. It keeps the window out of screenshots and
        // shows it blank in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_final_video_share_screen);
        AppUtils.logScreen("FinalVideoShareScreen",this);

        playerView = findViewById(R.id.player_view);
        videoPath = getIntent().getStringExtra("videoPath");
        title = getIntent().getStringExtra("title");
        picSelection = getIntent().getStringExtra("picSelection");

        titleView = (TextView) findViewById(R.id.title);
        // Without a title extra, the title is cut from the path between the last "/" and the last
        // "_". For example, "/sdcard/out/MyClip_42.mp4" gives "MyClip". A path with no "_" gives
        // an end index of -1 and throws, and a null path throws too; both cases fall back to the
        // app name.
        if (title == null){
            try {
                String app = videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.lastIndexOf("_"));
                titleView.setText(app);
            } catch (Exception e) {
                titleView.setText(getResources().getString(R.string.app_name));
            }
        }
        else {
            titleView.setText(title);
        }

        backgroundView = findViewById(R.id.iv_viewbg);
        Glide.with(this).load(R.drawable.screen).into(backgroundView);

        tvBack = findViewById(R.id.tv_back);
        ivBack = findViewById(R.id.iv_back);
        playButton = findViewById(R.id.play);
        shareToWhatsappButton = findViewById(R.id.shareToWhatsap);
        shareToFbButton = findViewById(R.id.shareToFb);
        shareToInstaButton = findViewById(R.id.shareToInsta);
        otherButton = findViewById(R.id.other);

        playButton.setOnClickListener(this);
        shareToFbButton.setOnClickListener(this);
        shareToWhatsappButton.setOnClickListener(this);
        shareToInstaButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);

        System.gc();

        playerView.setVisibility(View.VISIBLE);
        // The built-in controller is turned off, so the play view and the touch listener installed
        // below are the only playback controls.
        player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
        playerView.setPlayer(player);
        playerView.setUseController(false);
        // The user agent is built from the app name and handed to the data source factory. The
        // null argument means no transfer listener is attached.
        String userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, null);
        // The video file, through a progressive source of its media item.
        Uri videoUri = Uri.parse(videoPath);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoUri));

        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
        player.setRepeatMode(2);
        player.setVideoScalingMode(2);

        playerView.setOnTouchListener(new FinalVideoTouchListener(this));
        player.addListener(new FinalVideoVisibilityListener(this));

        // Without a network connection nothing is loaded at all, so every later showAd navigates
        // directly. The banner comes from the first non-empty key in this order: awsbanner1,
        // nativebanner2, banner2, fbbanner2. Each branch passes its own int and string arguments
        // to loadBanner.
        if (MyApplication.isNetworkConnected(this)) {
            RelativeLayout bannerContainer = findViewById(R.id.bannerAdContainer);
            if (!PrefsHelper.getPref(FinalVideoShareScreen.this, "awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(FinalVideoShareScreen.this, bannerContainer, PrefsHelper.getPref(FinalVideoShareScreen.this, "awsbanner1", ""), 2,"");
            } else if (!PrefsHelper.getPref(FinalVideoShareScreen.this, "nativebanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(FinalVideoShareScreen.this, bannerContainer, PrefsHelper.getPref(FinalVideoShareScreen.this, "nativebanner2", ""), 0,"true");
            } else if (!PrefsHelper.getPref(FinalVideoShareScreen.this, "banner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(FinalVideoShareScreen.this, bannerContainer, PrefsHelper.getPref(FinalVideoShareScreen.this, "banner2", ""), 0,"");
            } else if (!PrefsHelper.getPref(FinalVideoShareScreen.this, "fbbanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(FinalVideoShareScreen.this, bannerContainer, PrefsHelper.getPref(FinalVideoShareScreen.this, "fbbanner2", ""), 1,"");
            }




            // A full-screen ad is loaded only when inAppLevel is above 1, and only the first
            // non-empty key among appopen3, appopen2, interstitial2 and fbinterstitial2 is used.
            // At level 2 an ad loads but back does not show it; the tv_back click still calls
            // showAd at any level.
            if (Integer.parseInt(PrefsHelper.getPref(FinalVideoShareScreen.this, "inAppLevel", "1")) > 1) {
                if (!PrefsHelper.getPref(FinalVideoShareScreen.this, "appopen3", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(FinalVideoShareScreen.this,PrefsHelper.getPref(FinalVideoShareScreen.this, "appopen3", ""), FinalVideoShareScreen.this);
                } else if (!PrefsHelper.getPref(FinalVideoShareScreen.this, "appopen2", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(FinalVideoShareScreen.this,PrefsHelper.getPref(FinalVideoShareScreen.this, "appopen2", ""), FinalVideoShareScreen.this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(FinalVideoShareScreen.this, PrefsHelper.getPref(getApplicationContext(), "interstitial2", ""), 0,FinalVideoShareScreen.this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(FinalVideoShareScreen.this,PrefsHelper.getPref(getApplicationContext(), "fbinterstitial2", ""), 1,FinalVideoShareScreen.this);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * The player is paused rather than released, so the prepared media and position survive. The
     * play view is shown because onResume does not restart playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();

        playButton.setVisibility(View.VISIBLE);

    }

    /**
     * Stops playback and releases the player's resources. It can run twice, from back and then
     * from onDestroy; the only guard is the null check.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player.setRepeatMode(0);
        }
    }

    /**
     * Clearing playWhenReady pauses without discarding the prepared media, so setting it back to
     * true resumes from the same position.
     */
    public final void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onClick(View view) {
        Intent share;
        Uri fileUri;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The tv_back path first cleans AppPaths.exportDir and aims resultIntent at the home
            // activity by class name. It then calls showAd whatever the inAppLevel. Because
            // backPressed is false here, the finishing step starts that activity and finishes this
            // one.
            case R.id.tv_back:
                backPressed = false;
                AppUtils.cleanUp(FinalVideoShareScreen.this, AppPaths.exportDir);
                // NewHomeActivity by name: that class is not in the build yet (it waits for CreateActivity and others).
                resultIntent = new Intent().setClassName(FinalVideoShareScreen.this, "com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity");
                showAd();
                break;
            case R.id.shareToFb:
                // On API 24 and above this asks for storage access. The request is asynchronous,
                // so the share intent below is built and started without waiting for an answer.
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    requestStoragePermission();
                }
                share = new Intent(Intent.ACTION_SEND);
                try {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                        fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".FileProvider", new File(videoPath));
                    } else {
                        fileUri = Uri.fromFile(new File(videoPath));
                    }
                    // The intent is pinned to one package, so startActivity throws
                    // ActivityNotFoundException when that app is missing. The catch of Exception
                    // here also covers a getUriForFile failure and shows the same toast.
                    share.setPackage("com.facebook.katana");
                    share.setType("video/*");

                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");
                    share.putExtra(Intent.EXTRA_STREAM, fileUri);
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "facebook is not Installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shareToWhatsap:
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    requestStoragePermission();
                }
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                try {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                        fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".FileProvider", new File(videoPath));
                    } else {
                        fileUri = Uri.fromFile(new File(videoPath));
                    }
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

                    whatsappIntent.setType("video/*");

                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Whatsapp is not Installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shareToInsta:

                Intent instagramshare = new Intent(Intent.ACTION_SEND);
                try {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                        fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".FileProvider", new File(videoPath));
                    } else {
                        fileUri = Uri.fromFile(new File(videoPath));
                    }

                    instagramshare.setPackage("com.instagram.android");
                    instagramshare.setType("video/*");
                    instagramshare.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    instagramshare.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");
                    instagramshare.putExtra(Intent.EXTRA_STREAM, fileUri);
                    startActivity(instagramshare);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram is not Installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.other:
                Uri uri;
                if (android.os.Build.VERSION.SDK_INT > 23) {
                    uri = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".FileProvider",
                            new File(videoPath));
                } else {
                    uri = Uri.fromFile(new File(videoPath));
                }
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

                intent.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");

                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("video/*");
                startActivity(Intent.createChooser(intent, ""));
                break;
            case R.id.play:
                // isPlaying is also false while the player is buffering, so a tap during buffering
                // takes the else branch and requests playback.
                if (player.isPlaying()) {
                    pausePlayer();
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    player.setPlayWhenReady(true);
                    playButton.setVisibility(View.GONE);
                }

                break;
        }
    }

    public void requestStoragePermission() {

        // The request is made when either permission is missing. It asks for both under request
        // code 12, the same code checked in onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(FinalVideoShareScreen.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (12 == requestCode && grantResults.length == 2) {
            int readResult = grantResults[0];
        }
    }

    /**
     * Held only per instance and not saved in the Bundle, so a recreated activity, for example
     * after rotation, asks again on its first resume.
     */
    private boolean storagePermissionAsked = false;

    @Override
    public void onResume() {
        super.onResume();
        // Asks on the first resume from API 23 only; requestStoragePermission shows nothing once both
        // are granted.
        if (Build.VERSION.SDK_INT >= 23 && !storagePermissionAsked) {
            storagePermissionAsked = true;
            requestStoragePermission();
        }
    }
    /**
     * Exactly one ad is shown, chosen in priority order, and its dismiss callback later does the
     * navigation. The app-open ad is shown only when it already carries a full-screen content
     * callback.
     */
    public void showAd() {
        if (appOpenAd != null) {
            if (appOpenAd.getFullScreenContentCallback() != null) {
                appOpenAd.show(FinalVideoShareScreen.this);
            }
        } else {
            // GreedyGame
            if (greedyGameInterstitialAd != null && greedyGameInterstitialAd.a()) {
                greedyGameInterstitialAd.e.m();
            } else if (interstitialAd != null) {
                interstitialAd.show(this);
            } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
                fbInterstitialAd.show();
            }
            else {
                // No ad to show, continue navigation directly
                if (backPressed) {
                    if (picSelection.equalsIgnoreCase("true")) {
                        setResult(RESULT_OK,resultIntent);
                        finish();
                    }
                    else
                    {
                        super.onBackPressed();
                    }
                } else {
                    startActivity(resultIntent);
                    finish();
                    AppUtils.updateScreen("");
                }
            }
        }
    }
}
