/*
 * Shows one video template fetched by the id in the launch intent, plays it in a looping player,
 * and lets the user share the video or download and unpack the template's asset archive. onCreate
 * reads video_id, creates the storage folders and calls fetchTemplate, whose response fills
 * template and videoFile and then calls setupPlayer. Until that response arrives, template stays
 * null and the share and create actions cannot proceed. Share and create clicks record a
 * one-letter pendingAction, pass through checkStoragePermission, and resume in shareVideo or
 * downloadTemplateZip. Those methods fill the shared dialog, progressBar, progressLayout and
 * doneLayout fields that the background tasks later update. Leaving the screen sets nextIntent and
 * goes through showAdThenOpen and the InterstitialCallback methods, which start nextIntent either
 * at once or when an ad is dismissed.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ads.PrefsHelper;

import app.ui.listeners.NotificationFileSelectListener;
import app.ui.listeners.NotificationPickClickListener;
import app.ui.listeners.NotificationPauseListener;
import app.ui.listeners.NotificationActionListener;
import app.ui.listeners.NotificationDialogCancelListener;
import helpers.ManualPermitListener;
import app.ui.listeners.NotificationVisibilityListener;
import app.ui.listeners.NotificationTouchListener;
import app.ui.listeners.NotificationSeekBarListener;
import app.ui.listeners.NotificationDismissClickListener;
import app.ui.listeners.NotificationReportSubmitListener;
import app.ui.listeners.TemplateFilePaths;
import app.ui.listeners.TemplateFolders;
import app.ui.listeners.NotificationSeekBarTracker;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import setup.DownloadPreparer;

import downloader.DownloadRequest;
import downloader.DownloadTask;


import json.GsonParser;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


import org.json.JSONObject;


/**
 * Acts as its own click listener for the share, whatsapp, create and play views, and as the
 * AdManager callback that stores whichever interstitial finishes loading.
 */
public class NotificationDetailsActivity extends AppCompatActivity implements View.OnClickListener, AdManager.InterstitialCallback {
    /**
     * Used both as the index of the single File passed to DownloadVideoTask and as the initial
     * read length in its loop.
     */
    public static final int ZERO_INDEX = 0;
    /**
     * Holds the action to resume after the storage permission check: "O" for the chooser share,
     * "W" for the single-package share, "a" for downloading the template archive. shareFile reads
     * it, so it must be set before shareVideo runs.
     */
    public String pendingAction = null;
    public PlayerView playerView;
    public ProgressBar playerProgress;
    public TextView doneText;
    public ExoPlayer player;
    /**
     * Shared by the share progress dialog, the download dialog and the report dialog; only the
     * most recently created one is referenced, and onDestroy dismisses that one if it is still
     * showing.
     */
    public AlertDialog dialog;
    public ImageView playButton;
    public ImageView doneIcon;
    public ImageView cancelIcon;
    /**
     * Stays null until fetchTemplate gets a response with code 1; onClick and downloadTemplateZip
     * check it before use.
     */
    public Template template = null;
    public ImageView thumbnailView;
    public UnzipTask unzipTask;
    public DownloadTask fileDownloader;
    public DownloadVideoTask downloadTask;
    public ImageView reportButton;
    public RelativeLayout whatsappCard;
    public TextView createVideoButton;
    public RelativeLayout shareCard;
    public LinearLayout progressLayout, doneLayout;
    public TextView titleText;
    public AppCompatSeekBar progressBar;
    /**
     * Local copy of the template video, named after the last path segment of its URL inside
     * AppPaths.videoDir; setupPlayer plays it instead of streaming when it exists.
     */
    public File videoFile;
    public String videoId;
    /**
     * Path of the template archive in AppPaths.zipDir, recomputed by each downloadTemplateZip call
     * and read by UnzipTask.
     */
    public String zipPath;
    /**
     * When true, the navigation after an ad also finishes this activity; it is reset to false
     * right before finish() so a later navigation does not finish again.
     */
    public boolean finishOnAdClosed = false;
    /**
     * Target started by showAdThenOpen or onAdDismissed; it must be assigned before either runs.
     */
    public Intent nextIntent;
    /**
     * The three interstitial slots are checked in the order greedyGame, adMob, facebook by
     * showAdThenOpen; onAdDismissed clears all three.
     */
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial = null;
    public GGInterstitialAd greedyGameInterstitial = null;
    /**
     * Created when the activity is constructed on the main thread, so ProgressUpdater can post
     * progress changes from worker threads back to the UI.
     */
    public Handler handler = new Handler();

    /**
     * Static helper that needs template and videoFile already set, so it is only called from the
     * fetchTemplate response. It makes the player view and spinner visible, builds a new player
     * and binds it to playerView with the built-in controls off; play and pause go through the
     * play button in onClick instead.
     */
    public static void setupPlayer(final NotificationDetailsActivity notificationDetailsActivity) {
        System.gc();
        notificationDetailsActivity.playerView.setVisibility(View.VISIBLE);
        notificationDetailsActivity.playerProgress.setVisibility(View.VISIBLE);
        notificationDetailsActivity.player = new ExoPlayer.Builder(notificationDetailsActivity).setTrackSelector(new DefaultTrackSelector(notificationDetailsActivity)).build();

        notificationDetailsActivity.playerView.setPlayer(notificationDetailsActivity.player);
        notificationDetailsActivity.playerView.setUseController(false);

        // The user agent string is built from the app_name resource, and the same factory serves
        // both the local file and the remote URL.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(notificationDetailsActivity,
                Util.getUserAgent(notificationDetailsActivity, notificationDetailsActivity.getResources().getString(R.string.app_name)), null);
        MediaSource videoSource;
        // A previously downloaded copy is played from disk; otherwise the template's video URL,
        // expanded by AppUtils.getFullUrl, is streamed.
        if (notificationDetailsActivity.videoFile.exists()) {
            videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(notificationDetailsActivity.videoFile.getAbsolutePath())));
        } else {
            videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(AppUtils.getFullUrl(notificationDetailsActivity.template.getVideo_url()))));
        }
        notificationDetailsActivity.player.prepare(videoSource);
        // Playback begins as soon as the source is prepared; onPause and pausePlayer only clear
        // this flag, so the player keeps its position.
        notificationDetailsActivity.player.setPlayWhenReady(true);
        notificationDetailsActivity.player.setRepeatMode(2);
        notificationDetailsActivity.player.setVideoScalingMode(2);
        notificationDetailsActivity.playerView.setOnTouchListener(new NotificationTouchListener(notificationDetailsActivity));
        notificationDetailsActivity.player.addListener(new NotificationVisibilityListener(notificationDetailsActivity));
    }

    /**
     * Does nothing while the template has not loaded, since videoFile is then null. With an
     * existing local file the share starts at once. Otherwise an empty file is created at
     * videoFile, a progress dialog is built, and DownloadVideoTask writes the video into that
     * file, switching the dialog to its done layout when the download returns a file.
     */
    public void shareVideo() {
        if (videoFile != null) {
            if (videoFile.exists()) {
                pausePlayer();
                shareFile(videoFile);
            } else {
                if (!videoFile.exists()) {
                    try {
                        videoFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The file and title are captured once so the dialog buttons and the task all
                // refer to the same target even if videoFile changes later.
                final File tempFile = videoFile;
                final String title = template.getTitle();
                pausePlayer();
                System.gc();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.CustomDialog);
                View view = getLayoutInflater().inflate(R.layout.item_dialog, null);
                alertDialogBuilder.setView(view);
                dialog = alertDialogBuilder.create();

                doneIcon = view.findViewById(R.id.done);
                titleText = view.findViewById(R.id.title);
                cancelIcon = view.findViewById(R.id.cancel);

                titleText.setText(title == null ? "" : title);
                progressLayout = (LinearLayout) view.findViewById(R.id.ll_layout1);
                doneLayout = (LinearLayout) view.findViewById(R.id.ll_layout2);
                progressLayout.setVisibility(View.VISIBLE);
                doneLayout.setVisibility(View.GONE);
                ImageView dialogBG = view.findViewById(R.id.iv_dailogbg);
                Glide.with(this).load(R.drawable.bg_dialog).into(dialogBG);
                progressBar = view.findViewById(R.id.progressBar);
                // The bar runs from 0 to 100 so it can take the integer percentage computed in
                // DownloadVideoTask directly.
                int progress = 100;
                progressBar.setMax(progress);
                progressBar.setIndeterminate(false);

                progressBar.setOnSeekBarChangeListener(new NotificationSeekBarListener(this));

                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.ad_frame);
                // A native ad fills the dialog only when online: the native3 id with network index
                // 0 is preferred, then fbnative3 with index 1; with neither id stored the frame
                // stays empty.
                if (MyApplication.isNetworkConnected(this)) {
                    if (!PrefsHelper.get(this, "native3", "").equalsIgnoreCase(""))
                        new AdManager().loadNativeAd(this, frameLayout, PrefsHelper.get(this, "native3", ""), 0);
                    else if (!PrefsHelper.get(this, "fbnative3", "").equalsIgnoreCase("")) {
                        new AdManager().loadNativeAd(this, frameLayout, PrefsHelper.get(this, "fbnative3", ""), 1);
                    }
                }

                // A new task is created on each call because an AsyncTask instance can only be
                // executed once.
                downloadTask = new DownloadVideoTask();
                downloadTask.execute(tempFile);

                // Both dialog buttons receive the target file, so they act on the same file the
                // task is writing.
                cancelIcon.setOnClickListener(new NotificationDeleteListener(this, tempFile));
                doneIcon.setOnClickListener(new NotificationFileSelectListener(this, tempFile));

                // The dialog can only be closed through its own buttons, not by back or an outside
                // tap.
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Uses the first usable interstitial, else navigates directly. When the greedyGame ad's a()
     * returns true, e.m() is called and nextIntent is started in the same call, without waiting
     * for a dismissal. For the adMob and facebook ads, navigation is left to onAdDismissed. With
     * no ad loaded nextIntent starts at once, and in every direct path finishOnAdClosed decides
     * whether this activity also finishes.
     */
    public void showAdThenOpen() {
        if (greedyGameInterstitial != null && greedyGameInterstitial.a()) {
            // Show the ad
            greedyGameInterstitial.e.m();
            startActivity(nextIntent);
            if (finishOnAdClosed) {
                finishOnAdClosed = false;
                finish();
            }
        } else if (adMobInterstitial != null) {
            adMobInterstitial.show(NotificationDetailsActivity.this);
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.show();
        } else {
            startActivity(nextIntent);
            if (finishOnAdClosed) {
                finishOnAdClosed = false;
                finish();
            }
        }
    }

    /**
     * Stores the loaded ad so the next showAdThenOpen can use it; a later load of the same kind
     * replaces the earlier one.
     */
    @Override
    public void onGgAdLoaded(GGInterstitialAd ad) {
        greedyGameInterstitial = ad;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd ad) {
        adMobInterstitial = ad;
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) {
        facebookInterstitial = ad;
    }

    /**
     * A failed load leaves the matching field null, so showAdThenOpen skips that network.
     */
    @Override
    public void onAdFailed(int adNetwork) {

    }

    /**
     * Called when a shown interstitial closes. Clearing all three fields keeps showAdThenOpen from
     * reusing an ad that was already shown.
     */
    @Override
    public void onAdDismissed() {
        adMobInterstitial = null;
        greedyGameInterstitial = null;
        facebookInterstitial = null;

        // Jump to next page
        startActivity(nextIntent);
        if (finishOnAdClosed) {
            finishOnAdClosed = false;
            finish();
        } else {
            // If the activity stays open, a new interstitial is requested for the next navigation,
            // but only when online and inAppLevel is above 0. The interstitial1 id with index 0 is
            // tried first, then fbinterstitial1 with index 1. inAppLevel must parse as an integer;
            // its default is 1.
            if (MyApplication.isNetworkConnected(NotificationDetailsActivity.this)) {
                if (Integer.parseInt(PrefsHelper.get(this, "inAppLevel", "1")) > 0) {
                    if (!PrefsHelper.get(getApplicationContext(), "interstitial1", "").equalsIgnoreCase(""))
                        new AdManager().loadInterstitial(NotificationDetailsActivity.this, PrefsHelper.get(getApplicationContext(), "interstitial1", ""), 0, this);
                    else if (!PrefsHelper.get(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                        new AdManager().loadInterstitial(this, PrefsHelper.get(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                    }
                }
            }
        }
    }

    /**
     * Request code 1111 reloads the session and app data on return when the device is online;
     * offline only a no-internet toast is shown. Any exception is logged, not rethrown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            try {
                if (MyApplication.isNetworkConnected(this)) {
                    AppUtils.refreshSession(this);
                    initAppData();
                } else {
                    AppUtils.showNoInternetToast();
                }
            } catch (Exception e) {
                Log.i("no connection", e.getMessage());
            }
        }
    }

    /**
     * Also serves as the exit path when no video id was passed, when the template request fails,
     * and when the response code is not 1. It always heads to NewHomeActivity and finishes this
     * screen. With inAppLevel 3 or more the ad path is taken, and finishOnAdClosed is set first so
     * the screen still finishes. For example "2" gives 2 > 2 false, so navigation happens at once
     * with no ad.
     */
    @Override
    public void onBackPressed() {
        finishOnAdClosed = true;
        nextIntent = new Intent(this, NewHomeActivity.class);
        if (Integer.parseInt(PrefsHelper.get(this, "inAppLevel", "1")) > 2)
            showAdThenOpen();
        else {
            startActivity(nextIntent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_share:
                // Clicks before the template loads are ignored; the share is logged with code 3
                // for this card and 2 for the whatsapp card.
                if (template == null) break;
                pendingAction = "O";
                AppUtils.logShare(NotificationDetailsActivity.this, template.getId(), "3");
                // On Android 6 and later the permission check runs first and calls shareVideo
                // itself once both storage permissions are held; older versions share directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission();

                } else {
                    shareVideo();
                }
                break;
            case R.id.card_whatsapp:
                if (template == null) break;
                pendingAction = "W";
                AppUtils.logShare(NotificationDetailsActivity.this, template.getId(), "2");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission();
                } else {
                    shareVideo();
                }
                break;
            // There is no template check here; downloadTemplateZip sends the user home when the
            // template is still null.
            case R.id.createVideo:
                pendingAction = "a";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission();
                } else {
                    downloadTemplateZip();
                }
                break;
            // Toggles playback: the play button is shown while paused and hidden while playing,
            // and a tap does nothing while player is still null before the template loads.
            case R.id.play:
                if (player != null) {
                    if (player.isPlaying()) {
                        pausePlayer();
                        playButton.setVisibility(View.VISIBLE);
                    } else {
                        playerProgress.setVisibility(View.VISIBLE);
                        player.setPlayWhenReady(true);
                        playButton.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set before super.onCreate, so the window content is excluded from
        // screenshots and non-secure displays from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // requestWindowFeature must come before setContentView; the framework throws if a feature
        // is requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_create);

        createVideoButton = findViewById(R.id.createVideo);
        LinearLayout track = findViewById(R.id.ll_share);
        reportButton = findViewById(R.id.user_report);

        reportButton.setVisibility(View.VISIBLE);

        createVideoButton.setOnClickListener(this);

        AppUtils.logScreen("CreateActivity", NotificationDetailsActivity.this);

        // A missing video_id sends the user back through onBackPressed at the end of onCreate.
        videoId = getIntent().getStringExtra("video_id");

        playButton = findViewById(R.id.play);
        playerView = findViewById(R.id.player_view);

        playerProgress = findViewById(R.id.progressbar_player_scd_fragment);
        playerProgress.setVisibility(View.VISIBLE);

        playButton.setOnClickListener(this);
        whatsappCard = findViewById(R.id.card_whatsapp);
        shareCard = findViewById(R.id.card_share);
        thumbnailView = findViewById(R.id.thumbnail);

        shareCard.setOnClickListener(this);
        whatsappCard.setOnClickListener(this);

        // The archive, video and template folders are created up front so later downloads and
        // extraction can write into them.
        if (!AppPaths.zipDir.exists()) {
            AppPaths.zipDir.mkdirs();
        }
        if (!AppPaths.videoDir.exists()) {
            AppPaths.videoDir.mkdirs();
        }
        if (!AppPaths.templateDir.exists()) {
            AppPaths.templateDir.mkdirs();
        }

        // Offline, the template is not fetched at all, so template stays null. Ads are still
        // requested, and loadAds checks connectivity itself.
        if (videoId != null) {
            if (MyApplication.isNetworkConnected(this)) {
                fetchTemplate(videoId);
                AppUtils.logVideoOpened(this, videoId);
            } else {
                AppUtils.showNoInternetToast();
                MyApplication.showNoInternetDialog(this);
            }

            // showing ads
            loadAds();

            // The report dialog pauses playback and captures the template at click time, which may
            // still be null if the fetch has not finished.
            reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pausePlayer();
                    final Template tempTemplate = template;
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NotificationDetailsActivity.this, R.style.CustomDialog);
                    View view = inflater.inflate(R.layout.report_user, null);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setView(view);
                    dialog = alertDialogBuilder.create();
                    dialog.setCancelable(true);
                    // The dialog is shown before its views are looked up because its content is
                    // installed when it is shown; findViewById before that returns null.
                    dialog.show();

                    final RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
                    final EditText email = (EditText) dialog.findViewById(R.id.mailid);
                    final EditText comment = (EditText) dialog.findViewById(R.id.editText);
                    final String auth_key = "";
                    TextView saveReport = (TextView) dialog.findViewById(R.id.save);
                    TextView cancelReport = (TextView) dialog.findViewById(R.id.cancel);

                    saveReport.setOnClickListener(new NotificationReportSubmitListener(NotificationDetailsActivity.this, radioGroup, email, comment, "report_user", tempTemplate, auth_key));
                    cancelReport.setOnClickListener(new NotificationDismissClickListener(NotificationDetailsActivity.this));
                    // This final call leaves the dialog not cancellable by back or outside taps,
                    // overriding the earlier setCancelable(true).
                    dialog.setCancelable(false);
                }
            });
        } else {
            onBackPressed();
        }
    }

    /**
     * Dismissing a showing dialog here keeps its window from outliving the activity. Any exception
     * during player shutdown is ignored so super.onDestroy always runs.
     */
    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (player != null) {
            try {
                player.setPlayWhenReady(false);
                player.stop();
                player.release();
                player.setRepeatMode(0);
                player = null;
            } catch (Exception ignored) {

            }
        }
        super.onDestroy();
    }

    /**
     * Pauses without releasing the player and shows the play button, so returning to the screen
     * waits for a tap before playing again.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Code 12 matches the request made in checkStoragePermission. The pending action resumes only
     * when two results came back and the first one, the read permission, was granted. Any other
     * outcome stores true under the WRITE_EXTERNAL_STORAGE key in GENERIC_PREFERENCES, which
     * checkStoragePermission reads as the earlier-denial flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (12 == requestCode) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingAction != null) {
                    if (pendingAction.equals("O") || pendingAction.equals("W"))
                        shareVideo();
                    else if (pendingAction.equals("a")) {
                        downloadTemplateZip();
                    }
                }
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences("GENERIC_PREFERENCES", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                // commit() writes synchronously, so the flag is in place before the next
                // checkStoragePermission call.
                editor.commit();
            }
        }
    }

    /**
     * Each call builds a new request queue and clears its cache, and the request itself is not
     * cached, so the template always comes from the server. The POST goes to AppPaths.baseUrl plus
     * get_video, and any network error returns to home through onBackPressed.
     */
    public final void fetchTemplate(final String dataId) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Cache cache = requestQueue.getCache();
        cache.clear();
        StringRequest request = new StringRequest(Request.Method.POST, AppPaths.baseUrl + "get_video",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only code 1 counts as success; the whole response object is handed
                            // to the parser with the type supplied by NotificationTemplateLoader.
                            if (obj.optString("code").equalsIgnoreCase("1")) {
                                GsonParser parser = new GsonParser();
                                Type templateType = new NotificationTemplateLoader().getType();
                                template = (Template) parser.parse(obj.toString(), templateType);
                                String fullUrl = AppUtils.getFullUrl(template.getThumb_image());
                                Glide.with(NotificationDetailsActivity.this).load(fullUrl).centerCrop().into(thumbnailView);
                                // The file name is the text after the last slash of the video URL,
                                // e.g. .../v/clip.mp4 gives clip.mp4; with no slash lastIndexOf
                                // gives -1, so the whole URL string is used.
                                String videoFileName = template.getVideo_url()
                                        .substring(template.getVideo_url().lastIndexOf("/") + 1);
                                videoFile = new File(AppPaths.videoDir + "/" + videoFileName);
                                // setupPlayer runs only after template and videoFile are set,
                                // since it reads both.
                                setupPlayer(NotificationDetailsActivity.this);
                            } else {
                                Toast.makeText(NotificationDetailsActivity.this, "No Data found", Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onBackPressed();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("data_id", dataId);
                params.put("tDisplay", PrefsHelper.get(getApplicationContext(), "Tdisplay", TimeZone.getDefault().getDisplayName()));
                params.put("auth_key", AppPaths.authKey);
                params.put("appversion", PrefsHelper.get(NotificationDetailsActivity.this, "appversion", "1"));
                return params;
            }
        };

        request.setShouldCache(false);
        // Volley retry policy: 9000 ms initial timeout, one retry, backoff multiplier 1.
        request.setRetryPolicy(new DefaultRetryPolicy(9000, 1, 1));
        requestQueue.add(request);
    }

    /**
     * Does nothing offline. For the banner, the first non-empty id wins in the order awsbanner1,
     * nativebanner2, banner2, fbbanner2, each with its own network index and flag string. An
     * interstitial is preloaded only when inAppLevel is above 2, the same threshold at which
     * onBackPressed calls showAdThenOpen.
     */
    public final void loadAds() {
        if (MyApplication.isNetworkConnected(NotificationDetailsActivity.this)) {
            // show banner
            RelativeLayout bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
            if (!PrefsHelper.get(this, "awsbanner1", "").equalsIgnoreCase(""))
                new AdManager().loadBanner(this, bannerAdContainer, PrefsHelper.get(this, "awsbanner1", ""), 2, "");
            else if (!PrefsHelper.get(this, "nativebanner2", "").equalsIgnoreCase(""))
                new AdManager().loadBanner(this, bannerAdContainer, PrefsHelper.get(this, "nativebanner2", ""), 0, "true");
            else if (!PrefsHelper.get(this, "banner2", "").equalsIgnoreCase(""))
                new AdManager().loadBanner(this, bannerAdContainer, PrefsHelper.get(this, "banner2", ""), 0, "");
            else if (!PrefsHelper.get(this, "fbbanner2", "").equalsIgnoreCase(""))
                new AdManager().loadBanner(this, bannerAdContainer, PrefsHelper.get(this, "fbbanner2", ""), 1, "");

            if (Integer.parseInt(PrefsHelper.get(NotificationDetailsActivity.this, "inAppLevel", "1")) > 2) {
                if (!PrefsHelper.get(getApplicationContext(), "interstitial2", "").equalsIgnoreCase(""))
                    new AdManager().loadInterstitial(NotificationDetailsActivity.this, PrefsHelper.get(getApplicationContext(), "interstitial2", ""), 0, this);
                else if (!PrefsHelper.get(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase(""))
                    new AdManager().loadInterstitial(NotificationDetailsActivity.this, PrefsHelper.get(getApplicationContext(), "fbinterstitial2", ""), 1, this);
            }
        }
    }

    /**
     * Stores the current time zone name under Tdisplay, derives AppPaths.authKey from the app's
     * signing certificates, and reloads remote settings from the database.
     */
    public void initAppData() {
        PrefsHelper.put(this, "Tdisplay", TimeZone.getDefault().getDisplayName());

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // For each signing certificate the SHA digest is Base64 encoded, stripped of newlines
            // and trimmed; with several signatures the last one processed sets authKey. appversion
            // gets the package version code. Any failure is swallowed, leaving the previous
            // authKey in place.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sign = new String(Base64.encode(md.digest(), 0));
                sign = sign.replace("\n", "");
                sign = sign.trim();
                AppPaths.authKey = sign;
                PrefsHelper.put(this, "appversion", "" + info.versionCode);
            }
        } catch (Exception e) {
        }

        final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        final DatabaseReference database = databaseReference.child("LoveLy");
        // A single read of the LoveLy node copies every child into prefs as a key and string
        // value, overwriting earlier values. A null or non-map snapshot ends in the catch, yet
        // baseUrl is still reloaded from prefs and keeps whatever was stored before, or empty.
        database.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();
                    for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
                        Map.Entry e = (Map.Entry) stringObjectEntry;
                        PrefsHelper.put(NotificationDetailsActivity.this, e.getKey().toString(), e.getValue().toString());
                    }
                } catch (Exception e) {
                    Log.e("error_newMain", e.getMessage());
                }
                AppPaths.baseUrl = PrefsHelper.get(NotificationDetailsActivity.this, "baseUrl", "");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(NotificationDetailsActivity.this, "Check Internet", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * Both read and write storage permissions must be held before the pending action runs; a null
     * or unknown pendingAction does nothing. Without them, the stored denial flag and
     * shouldShowRequestPermissionRationale decide between the settings dialog and a new request.
     */
    public void checkStoragePermission() {
        boolean writePermissionGranted = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        if (writePermissionGranted) {
            if (pendingAction != null) {
                if (pendingAction.equals("O") || pendingAction.equals("W"))
                    shareVideo();
                else if (pendingAction.equals("a")) {
                    downloadTemplateZip();
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SharedPreferences sharedPreferences = getSharedPreferences("GENERIC_PREFERENCES", MODE_PRIVATE);
                boolean previouslyDenied = sharedPreferences.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
                boolean showRequestPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Trace: on the first request the flag is false and the rationale is false; they
                // are equal, so the system prompt appears. After one denial the flag is true and
                // the rationale is true; they are equal again, so it asks again. Once the user
                // blocks further prompts the rationale turns false while the flag stays true; they
                // differ, so the settings dialog is shown instead.
                if (showRequestPermissionRationale != previouslyDenied) {
                    // User has checked the never ask again checkbox, so point to the settings screen
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("We need to save video for performing necessary task. Please permit the permission through " +
                            "Settings screen.\n\nSelect Permissions -> Enable permission");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Permit Manually", new ManualPermitListener(this));
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                } else {
                    // Request code 12 routes the answer to onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(NotificationDetailsActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            12);
                }
            }
        }
    }

    // Method to download zip template
    public void downloadTemplateZip() {
        // Without a template there is nothing to download, so the user is sent home instead.
        // Otherwise the method makes sure the template folder exists, opens the progress dialog,
        // then either downloads the archive or, when it is already on disk, extracts it straight
        // away.
        if (template == null) {
            onBackPressed();
            return;
        }

        // checking whether the paticular save file directory exists in the internal storage or not
        // if not exist then create one
        String filename = TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"));
        File file = new File(filename);
        if (!file.exists()) {
            filename = TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"));
            file = new File(filename);
            file.mkdirs();
        }

        final String title = template.getTitle();
        pausePlayer();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View view = getLayoutInflater().inflate(R.layout.item_dialog, null);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCancelable(false);
        titleText = view.findViewById(R.id.title);
        cancelIcon = view.findViewById(R.id.cancel);
        doneIcon = view.findViewById(R.id.done);
        doneText = view.findViewById(R.id.tv_done);
        // This dialog shows the done text instead of the done icon that shareVideo uses; the text
        // gets the pick listener below.
        doneIcon.setVisibility(View.GONE);
        doneText.setVisibility(View.VISIBLE);

        ImageView dialogBG = view.findViewById(R.id.iv_dailogbg);
        Glide.with(this).load(R.drawable.bg_dialog).into(dialogBG);
        progressLayout = view.findViewById(R.id.ll_layout1);
        doneLayout = view.findViewById(R.id.ll_layout2);
        progressLayout.setVisibility(View.VISIBLE);
        doneLayout.setVisibility(View.GONE);
        progressBar = view.findViewById(R.id.progressBar);
        int progress = 100;
        progressBar.setMax(progress);
        progressBar.setIndeterminate(false);
        progressBar.setOnSeekBarChangeListener(new NotificationSeekBarTracker(NotificationDetailsActivity.this));
        titleText.setText(title == null ? "" : title);

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.ad_frame);
        // Same native ad fallback as shareVideo, but with the native2 and fbnative2 ids.
        if (MyApplication.isNetworkConnected(NotificationDetailsActivity.this)) {
            if (!PrefsHelper.get(this, "native2", "").equalsIgnoreCase(""))
                new AdManager().loadNativeAd(this, frameLayout, PrefsHelper.get(this, "native2", ""), 0);
            else if (!PrefsHelper.get(this, "fbnative2", "").equalsIgnoreCase(""))
                new AdManager().loadNativeAd(this, frameLayout, PrefsHelper.get(this, "fbnative2", ""), 1);
        }

        // The archive name comes from TemplateFilePaths with a .zip suffix and lives in
        // AppPaths.zipDir; zipPath keeps it for UnzipTask.
        zipPath = new File(AppPaths.zipDir, TemplateFilePaths.buildPath(template, new StringBuilder(), ".zip")).getPath();

        file = new File(AppPaths.zipDir, TemplateFilePaths.buildPath(template, new StringBuilder(), ".zip"));
        // A missing archive is downloaded, and an existing one skips the network entirely.
        // UnzipTask deletes the archive when extraction fails, so the next call downloads it
        // again.
        if (!file.exists()) {

            // DownloadPreparer.prepare is called before the DownloadTask is built.
            DownloadPreparer.prepare(this);

            String fileUrl = AppUtils.getFullUrl(template.getAssets_url());
            String directoryFullPath = AppPaths.zipDir.getAbsolutePath();
            DownloadRequest downloadRequest = new DownloadRequest(
                    fileUrl,
                    directoryFullPath,
                    TemplateFilePaths.buildPath(template, new StringBuilder(), ".zip"));
            // The four listeners and the start callback each receive this activity; all are set
            // before start() is called.
            fileDownloader = new DownloadTask(downloadRequest);
            fileDownloader.startedListener = new NotificationActionListener(NotificationDetailsActivity.this);
            fileDownloader.failedListener = new NotificationPauseListener(NotificationDetailsActivity.this);
            fileDownloader.succeededListener = new NotificationDialogCancelListener(NotificationDetailsActivity.this);
            fileDownloader.progressListener = new NotificationProgressListener(NotificationDetailsActivity.this);
            fileDownloader.start(new NotificationDownloadCallback(NotificationDetailsActivity.this));
        } else {
            filename = TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"));
            file = new File(filename);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Extraction targets the template folder, which is created again if it was removed
            // since the check above.
            unzipTask = new UnzipTask(zipPath, file.getAbsolutePath());
            unzipTask.execute();
        }

        cancelIcon.setOnClickListener(new NotificationCancelListener(NotificationDetailsActivity.this));
        doneText.setOnClickListener(new NotificationPickClickListener(NotificationDetailsActivity.this));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Only clears play-when-ready, so the position and loaded media stay; it does nothing before
     * the player exists.
     */
    public final void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * On Android 6 and later the file is exposed through FileProvider with the package name plus
     * .FileProvider as authority, which must match a provider declared by the app; older versions
     * pass a plain file Uri. pendingAction must be non-null here, and a value other than O or W
     * builds no intent.
     */
    public final void shareFile(File videoFile) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(NotificationDetailsActivity.this,
                    getApplicationContext().getPackageName() + ".FileProvider",
                    videoFile);
        } else {
            uri = Uri.fromFile(videoFile);
        }
        if (pendingAction.equals("O")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "http://link.example/app");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("video/*");
            // Read permission on the Uri is granted to the receiving app so it can open the
            // content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, ""));
        } else if (pendingAction.equals("W")) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            try {
                // The intent is limited to one package; if that app is not installed,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://link.example/app");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "Whatsapp is not Installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onAdFailedPlaceholderGuard() {
    }

    /**
     * Extracts the archive at zipFile into outputDir on a background thread. doInBackground
     * returns null on success or the exception text on failure, and onPostExecute uses that to
     * pick the result path.
     */
    public class UnzipTask extends AsyncTask<String, String, String> {
        public String zipFile;
        public String outputDir;

        public UnzipTask(String inputFile, String outputDir) {
            super();
            zipFile = inputFile;
            // The trailing slash lets entry names be appended directly, e.g. /t/x plus
            // images/a.png gives /t/x/images/a.png; the constructor also creates the output
            // folder.
            this.outputDir = outputDir + "/";
            createDirectory("");
        }

        public final void createDirectory(String dir) {
            File f = new File(outputDir + dir);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
        }

        /**
         * Compares canonical paths so that .. segments and links are resolved first; entry ../a
         * under /t/x resolves to /t/a and is rejected. The separator suffix keeps a sibling such
         * as /t/x2 from matching the base /t/x.
         */
        private boolean isInsideOutputDir(String entryName) throws IOException {
            String basePath = new File(outputDir).getCanonicalPath();
            String targetPath = new File(outputDir + entryName).getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        }

        @Override
        public String doInBackground(String[] params) {
            try {
                FileInputStream fis = new FileInputStream(zipFile);
                ZipInputStream zis = new ZipInputStream(fis);
                ZipEntry z;

                // Entries that resolve outside the output folder are skipped rather than failing
                // the whole archive.
                while ((z = zis.getNextEntry()) != null) {
                    if (!isInsideOutputDir(z.getName())) {
                        continue;
                    }
                    if (z.isDirectory()) {
                        createDirectory(z.getName());
                    } else {
                        // File entries are written through a 1024-byte buffer; the read loop stops
                        // at the end of the current entry, not the end of the archive.
                        FileOutputStream fout = new FileOutputStream(outputDir + z.getName());
                        BufferedOutputStream bufout = new BufferedOutputStream(fout);
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = zis.read(buffer)) != -1) {
                            bufout.write(buffer, 0, read);
                        }
                        bufout.close();
                        zis.closeEntry();
                        fout.close();
                    }
                }
                zis.close();
            } catch (Exception e) {
                // Any error, even in a single entry, stops extraction and is reported as text.
                return e.toString();
            }
            return null;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            unzipTask.cancel(true);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // On failure the archive is deleted so the next attempt downloads a fresh copy, and
            // the dialog is dismissed with a toast; on success the dialog switches from its
            // progress layout to its done layout.
            if (result != null) {
                new File(zipFile).delete();
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Toast.makeText(NotificationDetailsActivity.this, "Unable to prepare template", Toast.LENGTH_SHORT).show();
                return;
            }
            doneLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads the template video into the File passed to execute and reports percentage progress
     * to progressBar; it returns the file on success and null on failure.
     */
    public class DownloadVideoTask extends AsyncTask<File, Integer, File> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(File file) {
            super.onPostExecute(file);
            // A null result means the download failed and the dialog was already dismissed in
            // doInBackground.
            if (file != null) {
                doneLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public File doInBackground(File[] params) {
            File filePath = null;

            filePath = params[ZERO_INDEX];

            try {

                // The connection is opened only to read the content length; the bytes come from a
                // second stream on the same URL, and both go through Firebase performance
                // monitoring.
                URL url = new URL(AppUtils.getFullUrl(template.getVideo_url()));
                URLConnection ucon = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                final int fileSize = ucon.getContentLength();

                DataInputStream stream = new DataInputStream(FirebasePerfUrlConnection.openStream(url));

                DataOutputStream fos = new DataOutputStream(new FileOutputStream(filePath));
                byte[] data = new byte[1024 * 4];

                int length = ZERO_INDEX;
                int totalLoadedSize = 0;
                while ((length = stream.read(data)) != -1) {
                    totalLoadedSize = totalLoadedSize + length;
                    fos.write(data, 0, length);
                    // Integer percentage of bytes received, e.g. 500000 of 2000000 bytes gives
                    // 500000*100/2000000 = 25; each chunk starts a new thread to deliver the
                    // value.
                    final int updatedProgress = (int) (totalLoadedSize * 100 / fileSize);
                    new Thread(new ProgressUpdater(updatedProgress))
                            .start();
                }

                stream.close();
                fos.flush();
                fos.close();
                return filePath;
            } catch (FileNotFoundException e) {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            } catch (IOException e) {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            } catch (RuntimeException e) {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
            // On any failure the partly written file is deleted, so a later shareVideo does not
            // find it as an existing download.
            if (filePath != null) filePath.delete();
            return null;
        }
    }

    /**
     * Carries one progress value from a download thread to the UI; run posts it through handler to
     * the main thread.
     */
    public class ProgressUpdater implements Runnable {

        public int progress;

        public ProgressUpdater(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            handler.post(new Runnable() {

                @Override
                public void run() {

                    // Updater threads can run out of order, so the bar only moves forward: a late
                    // 20 arriving after 25 is ignored.
                    if (progressBar.getProgress() < progress) {
                        progressBar.setProgress(progress);
                    }
                }
            });
        }
    }
}
