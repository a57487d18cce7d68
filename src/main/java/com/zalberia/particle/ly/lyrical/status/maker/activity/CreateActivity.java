/*
 * Shows a video template full screen, lets the user download its asset archive and unpack it for
 * editing, or download the finished video and share it, and places interstitial, app-open, banner
 * and native ads around these steps. onCreate reads the Template from the launching intent, starts
 * ExoPlayer on either the local copy or the stream, and preloads ads according to the stored
 * inAppLevel. Clicks set shareType and pass through the storage-permission check. They then reach
 * downloadAndOpenDialog (archive download, then UnzipTask) or prepareAndShare (DownloadTask, then
 * shareVideo). Both flows share the dialog, seekBar, progressLayout and doneLayout fields, which
 * each call rebuilds and the background tasks update. The backPressed flag and afterAdIntent
 * decide, once an ad closes, whether to finish or to open the next screen.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import app.ui.listeners.CreateActionListener;
import app.ui.listeners.CreatePauseListener;
import app.ui.listeners.TemplateFilePaths;
import app.ui.listeners.TemplateFolders;
import app.ui.listeners.CreateVideoTouchListener;
import app.ui.listeners.CreateVisibilityListener;
import helpers.ManualPermitListener;
import app.ui.listeners.CreateReportSubmitListener;
import app.ui.listeners.CreateDismissClickListener;
import app.ui.listeners.CreateSeekBarListener;
import app.ui.listeners.CreateFileSelectListener;
import app.ui.listeners.CreateVideoPickClickListener;
import app.ui.listeners.CreateDialogCancelListener;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import com.google.android.exoplayer2.util.Util;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


/**
 * Acts as its own click listener and as the ad loader's callback, so every ad that loads lands in
 * one of the ad fields below and every dismissal returns here to continue navigation.
 */
public class CreateActivity extends AppCompatActivity implements View.OnClickListener,
        AdManager.AppOpenCallback, AdManager.InterstitialCallback {
    /**
     * Zero, used as the first grant-result index, as the buffer offset in both copy loops, as the
     * starting byte total and as the repeat mode set during teardown.
     */
    public static final int DEFAULT_INDEX = 0;
    public PlayerView playerView;
    public ExoPlayer player;
    public TextView createVideoButton, titleText;
    public ImageView thumbnail;
    public ProgressBar loadingProgress;
    /**
     * shareType holds "a" for the create flow and "W" or "O" for the two share flows; it survives
     * the permission round trip so onRequestPermissionsResult can resume the right flow. zipPath
     * is the archive location computed in downloadAndOpenDialog.
     */
    public String shareType = null, zipPath;
    public UnzipTask unzipTask;
    public DownloadTask downloadTask;
    /**
     * Fully qualified to keep it apart from the inner DownloadTask: this one fetches the
     * template's asset archive, while the inner one fetches the template video.
     */
    public downloader.DownloadTask downloader;
    public LinearLayout progressLayout, doneLayout;
    /**
     * Read from the "video" extra in onCreate; the flows below read its fields, and onCreate
     * leaves early when it is null.
     */
    public Template template = null;
    /**
     * Local copy of the template video, named after the last path segment of its URL; whether it
     * exists decides both the playback source and whether sharing needs a download.
     */
    public File videoFile;

    public RelativeLayout whatsappCard, shareCard;
    public ImageView doneIcon, cancelIcon, reportUserButton, playButton;
    public TextView doneText;
    /**
     * Shared by the report, create and share dialogs; each new dialog replaces the reference, and
     * onDestroy dismisses whichever is current.
     */
    public AlertDialog dialog;
    public AppCompatSeekBar seekBar;
    /**
     * Screen to open after an ad closes when the user is moving forward rather than going back;
     * when null, an ad dismissal ends by running the back handling instead.
     */
    public Intent afterAdIntent;
    /**
     * Set by onBackPressed so the ad callbacks and showInterstitialAd know the ad was shown on the
     * way out; cleared again after the superclass back handling runs.
     */
    public boolean backPressed = false;
    /**
     * One loaded ad per network is kept here; all four are cleared on either dismissal callback so
     * a shown ad is not reused.
     */
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;
    public GGInterstitialAd greedyInterstitial = null;
    public AppOpenAd appOpenAd = null;

    /**
     * Created with the activity, so it posts to the main thread; ProgressUpdater relies on it to
     * reach the seek bar.
     */
    public Handler handler = new Handler();

    /**
     * The loaded callbacks only store the ad; showing it waits for showInterstitialAd.
     */
    @Override
    public void onGgAdLoaded(GGInterstitialAd ad) {
        this.greedyInterstitial = ad;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd ad) {
        this.adMobInterstitial = ad;
    }

    /**
     * Runs after an interstitial closes. On forward navigation it preloads the next round of ads,
     * using the interstitial3 and fbinterstitial3 keys rather than the "1" keys onCreate used,
     * then opens afterAdIntent; otherwise it performs the deferred back press. Example: with
     * inAppLevel "2" only an interstitial is reloaded; with "3" an app-open ad is reloaded too.
     */
    @Override
    public void onAdDismissed() {
        // Clearing before navigating means showInterstitialAd finds nothing to show until a fresh
        // load reports back through the loaded callbacks.
        adMobInterstitial = null;
        greedyInterstitial = null;
        fbInterstitial = null;
        appOpenAd = null;
        if (!backPressed && afterAdIntent != null) {
            if (Integer.parseInt(PrefsHelper.getString(CreateActivity.this, "inAppLevel", "1")) > 2) {
                // The first non-empty key wins; appopen2 is only a fallback.
                if (!PrefsHelper.getString(this, "appopen3", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getString(this, "appopen3", ""), this);
                } else if (!PrefsHelper.getString(this, "appopen2", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getString(this, "appopen2", ""), this);
                }
            }
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 1) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    // The third argument is 0 with the interstitial key and 1 with the
                    // fbinterstitial key.
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial3", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", ""), 1, this);
                }
            }
            startActivity(afterAdIntent);
        } else {
            // Calls the superclass directly, bypassing this class's onBackPressed, which would
            // otherwise try to show an ad again.
            super.onBackPressed();
            backPressed = false;
        }
    }

    @Override
    public void onAdLoaded2(AppOpenAd ad) {
        this.appOpenAd = ad;
    }

    /**
     * Same continuation as onAdDismissed, reached when an app-open ad closes instead of an
     * interstitial; the two bodies must be kept in step.
     */
    @Override
    public void onAdDismissed2(){
        adMobInterstitial = null;
        greedyInterstitial = null;
        fbInterstitial = null;
        appOpenAd = null;
        if (!backPressed && afterAdIntent != null) {
            if (Integer.parseInt(PrefsHelper.getString(CreateActivity.this, "inAppLevel", "1")) > 2) {
                if (!PrefsHelper.getString(this, "appopen3", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getString(this, "appopen3", ""), this);
                } else if (!PrefsHelper.getString(this, "appopen2", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getString(this, "appopen2", ""), this);
                }
            }
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 1) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial3", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", ""), 1, this);
                }
            }
            startActivity(afterAdIntent);
        } else {
            super.onBackPressed();
            backPressed = false;
        }
    }

    /**
     * Load failures are ignored: the ad field stays null and showInterstitialAd falls through to
     * plain navigation.
     */
    @Override
    public void onLoadFailed() {

    }

    /**
     * Back shows an ad first only when inAppLevel is above 2; the actual back navigation then
     * happens in showInterstitialAd or in a dismissal callback. With level "2" or lower, back
     * works at once.
     */
    @Override
    public void onBackPressed() {
        backPressed = true;
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2)
            showInterstitialAd();
        else
            super.onBackPressed();
    }

    /**
     * Ignored for the same reason as onLoadFailed.
     */
    @Override
    public void onAdFailed(int errorCode) {

    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) {
        this.fbInterstitial = ad;
    }

    /**
     * All three action buttons record their shareType before the permission check because a grant
     * arrives later in onRequestPermissionsResult, which reads it to pick the flow. The two share
     * cards also report the share through AppUtils.trackShare with "2" or "3" for the two targets.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createVideo:
                shareType = "a";
                // Below API 23 storage permissions are granted at install, so the flow starts
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestStoragePermission();
                } else {
                    downloadAndOpenDialog();
                }

                break;
            case R.id.card_whatsapp:
                shareType = "W";
                AppUtils.trackShare(this, template.getId(), "2");
                if (Build.VERSION.SDK_INT >= 23) {
                    requestStoragePermission();
                } else {
                    prepareAndShare();
                }

                break;
            case R.id.card_share:
                shareType = "O";
                AppUtils.trackShare(this, template.getId(), "3");
                if (Build.VERSION.SDK_INT >= 23) {
                    requestStoragePermission();
                } else {
                    prepareAndShare();
                }

                break;
            // Resuming shows the loading indicator and hides the play button; pausing brings the
            // button back.
            case R.id.play:
                if (player != null) {
                    if (player.isPlaying()) {
                        pausePlayer();
                        playButton.setVisibility(View.VISIBLE);
                    } else {
                        loadingProgress.setVisibility(View.VISIBLE);
                        player.setPlayWhenReady(true);
                        playButton.setVisibility(View.GONE);

                    }
                }
                break;
        }
    }


    /**
     * Builds the screen, validates the template, starts playback and preloads ads; the validation
     * must come before anything reads template fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set before super.onCreate so the window blocks screenshots and non-secure
        // displays from its first frame.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_create);

        createVideoButton = findViewById(R.id.createVideo);
        LinearLayout ll_share = findViewById(R.id.ll_share);
        createVideoButton.setOnClickListener(this);
        AppUtils.logScreen("CreateActivity", this);
        template = (Template) getIntent().getSerializableExtra("video");
        playButton = findViewById(R.id.play);
        playerView = findViewById(R.id.player_view);
        loadingProgress = findViewById(R.id.progressbar_player_scd_fragment);
        loadingProgress.setVisibility(View.VISIBLE);

        playButton.setOnClickListener(this);
        whatsappCard = findViewById(R.id.card_whatsapp);
        shareCard = findViewById(R.id.card_share);

        thumbnail = findViewById(R.id.thumbnail);
        reportUserButton = findViewById(R.id.user_report);

        reportUserButton.setVisibility(View.VISIBLE);


        // With no template or no video URL the screen cannot work, so it leaves at once. No ad
        // shows on this back press: no ad field has loaded yet, so showInterstitialAd falls
        // through to the superclass back handling.
        if (template == null) {
            Toast.makeText(getApplicationContext(), "Please select again this video", Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        } else if (template.getVideo_url() == null) {
            Toast.makeText(getApplicationContext(), "Please select again this video", Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        Glide.with(this)
                .load(AppUtils.resolveUrl(template.getThumb_image()))
                .into(thumbnail);

        // Archive and video folders are created up front so the download tasks can open files in
        // them without checking.
        if (!AppPaths.zipDir.exists()) {
            AppPaths.zipDir.mkdirs();
        }

        if (!AppPaths.videoDir.exists()) {
            AppPaths.videoDir.mkdirs();
        }

        // Example: a URL ending in "/media/clip.mp4" gives videoDir/clip.mp4; a URL with no slash
        // uses the whole string, since lastIndexOf returns -1 and the substring starts at 0.
        videoFile = new File(AppPaths.videoDir + "/" +
                template.getVideo_url().substring(template.getVideo_url().lastIndexOf("/") + 1));

        shareCard.setOnClickListener(this);
        whatsappCard.setOnClickListener(this);
        if (!videoFile.getParentFile().exists()) {
            videoFile.getParentFile().mkdirs();
        }


        System.gc();
        MediaSource videoSource;

        playerView.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        // The player built here is released in onDestroy; its controller is hidden because the
        // custom play button and touch listener drive playback.
        DefaultTrackSelector rendererFactory = new DefaultTrackSelector(this);
        player = new ExoPlayer.Builder(this).setTrackSelector(rendererFactory).build();
        playerView.setPlayer(player);

        playerView.setUseController(false);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getResources().getString(R.string.app_name)), null);

        // A downloaded copy is played from disk, otherwise the video is streamed
        if (videoFile.exists())
            videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource
                    (MediaItem.fromUri(Uri.parse(videoFile.getAbsolutePath())));
        else
            videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource
                    (MediaItem.fromUri(Uri.parse(AppUtils.resolveUrl(template.getVideo_url()))));
        player.prepare(videoSource);
        // Playback starts as soon as the source is ready.
        player.setPlayWhenReady(true);
        player.setRepeatMode(2);
        player.setVideoScalingMode(2);


        playerView.setOnTouchListener(new CreateVideoTouchListener(this));

        player.addListener(new CreateVisibilityListener(this));

        // A view is recorded only when a session exists.
        if (AppPaths.session != null) {
            AppUtils.trackView(this, template.getId());
        }

        // Banner keys are tried in fixed order and the first non-empty one is loaded. The int
        // argument is 2 for awsbanner1, 0 for nativebanner2 and banner2, and 1 for fbbanner2; only
        // nativebanner2 passes "true" as the last argument.
        if (MyApplication.isNetworkConnected(this)) {
            RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
            if (!PrefsHelper.getString(this, "awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, PrefsHelper.getString(this, "awsbanner1", ""),
                        2, "");
            } else if (!PrefsHelper.getString(this, "nativebanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, PrefsHelper.getString(this, "nativebanner2", ""),
                        0, "true");
            } else if (!PrefsHelper.getString(this, "banner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, PrefsHelper.getString(this, "banner2", ""),
                        0, "");
            } else if (!PrefsHelper.getString(this, "fbbanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, PrefsHelper.getString(this, "fbbanner2", ""),
                        1, "");
            }
            // Ads that may be shown later are preloaded here: app-open ads from level 3 up and
            // interstitials from level 2 up, using the "1" interstitial keys for this first round.
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
                if (!PrefsHelper.getString(this, "appopen3", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getString(this, "appopen3", ""), this);
                } else if (!PrefsHelper.getString(this, "appopen2", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getString(this, "appopen2", ""), this);
                }
            }
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 1) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial1", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                }
            }
        }

        // The report dialog pauses playback, then hands the radio choice, the two text fields and
        // the template to CreateReportSubmitListener under the "report_user" tag.
        reportUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayer();
                final Template video = template;
                LayoutInflater inflater = (LayoutInflater) CreateActivity.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                AlertDialog.Builder builder = new AlertDialog.Builder(CreateActivity.this, R.style.CustomDialog);
                View server_dialog = inflater.inflate(R.layout.report_user, null);
                builder.setCancelable(false);
                builder.setView(server_dialog);
                dialog = builder.create();
                dialog.setCancelable(true);
                dialog.show();

                final RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
                final EditText emailid = dialog.findViewById(R.id.mailid);
                final EditText updateLink = dialog.findViewById(R.id.editText);
                TextView save = dialog.findViewById(R.id.save);
                TextView cancel = dialog.findViewById(R.id.cancel);

                save.setOnClickListener(new CreateReportSubmitListener(CreateActivity.this, radioGroup,
                        emailid, updateLink, "report_user", video, ""));
                cancel.setOnClickListener(new CreateDismissClickListener(CreateActivity.this));
                // Applied after show, so the final state is non-cancelable and the dialog stays
                // open on back or outside touches.
                dialog.setCancelable(false);

            }
        });
    }

    /**
     * Dismissing the current dialog before the window goes away avoids a leaked-window error;
     * player teardown errors are swallowed so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (player != null) {
            try {
                player.setPlayWhenReady(false);
                player.stop();
                player.release();
                player.setRepeatMode(DEFAULT_INDEX);
                player = null;
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    /**
     * Playback stops whenever the activity leaves the foreground and does not resume on its own;
     * the play button is shown so the user can restart it.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Request code 12 matches the one requestStoragePermission sends. The grant counts only when
     * both results arrive and the first one, READ_EXTERNAL_STORAGE, is granted; then the flow
     * chosen by shareType resumes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 12: {
                if (grantResults.length == 2 && grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_GRANTED) {
                    if (shareType != null) {
                        if (shareType.equals("O") || shareType.equals("W")) {
                            prepareAndShare();
                        } else if (shareType.equals("a")) {
                            downloadAndOpenDialog();
                        }
                    }
                    /* user has allowed this permission */
                } else {

                    // A denial is stored under the WRITE_EXTERNAL_STORAGE key so the next request
                    // can tell a first denial from a permanent one.
                    SharedPreferences.Editor editor = this.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit();
                    editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                    editor.commit();
                }
                break;
            }
        }
    }

    /**
     * When both storage permissions are held, the flow picked by shareType runs at once; otherwise
     * it either asks the system or sends the user to the Settings screen.
     */
    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (shareType != null) {
                if (shareType.equals("O") || shareType.equals("W")) {
                    prepareAndShare();
                } else if (shareType.equals("a")) {
                    downloadAndOpenDialog();
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                boolean shouldShowedPermissionRationale = this.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
                        .getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
                boolean didUserSeeRequestForFirstTime;
                // Example: on the first request the stored flag and the rationale are both false,
                // so they agree and the system dialog is shown. After one denial both are true and
                // the system dialog is shown again. After a denial with do-not-ask-again the
                // rationale turns false while the stored flag stays true, so they differ.
                didUserSeeRequestForFirstTime = shouldShowedPermissionRationale != shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // A stored denial that disagrees with the system rationale flag sends the user to the Settings screen
                if (didUserSeeRequestForFirstTime) {
                    new AlertDialog.Builder(CreateActivity.this)
                            .setMessage("We need to save video for performing necessary task. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission")
                            .setCancelable(false)
                            .setPositiveButton("Permit Manually", new ManualPermitListener(this))
                            .setNegativeButton("Cancel", null)
                            .show();
                } else {
                    // Both permissions are asked together; the answer comes back in
                    // onRequestPermissionsResult with code 12.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                }
            }
        }
    }

    /**
     * Create flow: makes sure the template's extraction folder exists, shows the progress dialog,
     * then either downloads the asset archive or, when it is already on disk, unzips it straight
     * away. UnzipTask switches the dialog to doneLayout on success.
     */
    public void downloadAndOpenDialog() {
        String path = TemplateFolders.buildFolder(template,
                new StringBuilder().append(AppPaths.extractDir).append(File.separator));
        if (!new File(path).exists()) {
            path = TemplateFolders.buildFolder(template,
                    new StringBuilder().append(AppPaths.extractDir).append(File.separator));
            new File(path).mkdirs();
        }

        String title = template.getTitle();
        // Playback pauses while the dialog covers the player.
        pausePlayer();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.item_dialog, null);
        builder.setView(view);

        dialog = builder.create();
        dialog.setCancelable(false);

        titleText = (TextView) view.findViewById(R.id.title);
        cancelIcon = (ImageView) view.findViewById(R.id.cancel);
        doneIcon = (ImageView) view.findViewById(R.id.done);
        doneText = view.findViewById(R.id.tv_done);

        // The create dialog shows doneText in place of doneIcon, while the share dialog in
        // prepareAndShare wires doneIcon instead.
        doneIcon.setVisibility(View.GONE);
        doneText.setVisibility(View.VISIBLE);

        ImageView iv_dailogbg = view.findViewById(R.id.iv_dailogbg);
        Glide.with(this).load(R.drawable.bg_dialog).into(iv_dailogbg);
        progressLayout = view.findViewById(R.id.ll_layout1);
        doneLayout = view.findViewById(R.id.ll_layout2);

        progressLayout.setVisibility(View.VISIBLE);
        doneLayout.setVisibility(View.GONE);

        // SeekBar
        seekBar = view.findViewById(R.id.progressBar);

        // Progress is a percentage from 0 to 100.
        seekBar.setMax(100);
        seekBar.setIndeterminate(false);

        seekBar.setOnSeekBarChangeListener(new CreateSeekBarListener(this));

        titleText.setText(title == null ? "" : title);

        FrameLayout adFrame = view.findViewById(R.id.ad_frame);
        // The dialog's native ad slot takes native2, or fbnative2 when that key is empty, and
        // stays empty offline.
        if (MyApplication.isNetworkConnected(this)) {
            if (!PrefsHelper.getString(this, "native2", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAd(this, adFrame, PrefsHelper.getString(this, "native2",
                        ""), 0);
            } else if (!PrefsHelper.getString(this, "fbnative2", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAd(this, adFrame, PrefsHelper.getString(this,
                        "fbnative2", ""), 1);
            }
        }

        // The archive name comes from TemplateFilePaths.buildPath with a ".zip" suffix under
        // zipDir; whether that file exists picks between a download and a direct unzip.
        zipPath = new File(AppPaths.zipDir, TemplateFilePaths.buildPath(template, new StringBuilder(), ".zip")).getPath();
        File f = new File(AppPaths.zipDir, TemplateFilePaths.buildPath(template, new StringBuilder(), ".zip"));
        if (!f.exists()) {
            // The archive download gets one listener per event (start, failure, success, progress)
            // plus a completion callback, each constructed with this activity.
            setup.DownloadPreparer.prepare(this);
            String url = AppUtils.resolveUrl(template.getAssets_url());
            String dest = AppPaths.zipDir.getAbsolutePath();
            String filename = TemplateFilePaths.buildPath(template, new StringBuilder(), ".zip");
            downloader.DownloadRequest request = new downloader.DownloadRequest(url, dest, filename);
            downloader = new downloader.DownloadTask(request);
            downloader.startedListener = new CreateActionListener(this);
            downloader.failedListener = new CreatePauseListener(this);
            downloader.succeededListener = new CreateDialogCancelListener(this);
            downloader.progressListener = new CreateProgressListener(this);
            downloader.start(new CreateDownloadCallback(this));
        } else {
            // The archive is extracted into the same template folder the method checked at its
            // start, built here with "/" as the separator.
            final String zipFilePath = zipPath;
            String path1 = TemplateFolders.buildFolder(template,
                    new StringBuilder().append(AppPaths.extractDir).append("/"));
            File destFolder = new File(path1);
            if (!destFolder.exists()) {
                destFolder.mkdirs();
            }

            // execute runs doInBackground off the main thread; onPostExecute then updates the
            // dialog back on it.
            unzipTask = (UnzipTask) new UnzipTask(zipFilePath, destFolder.getAbsolutePath()).execute(new String[0]);
        }

        // Listeners are attached before show, so the dialog is usable as soon as it appears.
        cancelIcon.setOnClickListener(new CreateCancelListener(this));
        doneText.setOnClickListener(new CreateVideoPickClickListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Only stops playback at the current position; the player keeps its prepared source, so
     * resuming needs only setPlayWhenReady(true).
     */
    public final void pausePlayer() {
        if (player != null)
            player.setPlayWhenReady(false);
    }

    /**
     * Sends the downloaded video to the target in shareType: "O" opens the system chooser, "W"
     * targets one app package directly, and any other value does nothing.
     */
    public final void shareVideo(File videoFile) {
        Uri uriToImage;

        // From API 23 the file is exposed as a content URI through the app's FileProvider, whose
        // authority is the package name plus ".FileProvider"; older versions share the plain file
        // URI.
        if (Build.VERSION.SDK_INT >= 23) {
            uriToImage = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".FileProvider", videoFile);
        } else {
            uriToImage = Uri.fromFile(videoFile);
        }

        if (shareType.equals("O")) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
            shareIntent.setType("video/*");
            // The read grant lets the receiving app open the content URI without holding storage
            // permission itself.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, ""));
        } else if (shareType.equals("W")) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            try {
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(CreateActivity.this, "Whatsapp is not Installed.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Extracts one zip archive into a folder on a background thread and reports the outcome to the
     * dialog built in downloadAndOpenDialog. doInBackground returns null for success or the
     * exception that stopped it.
     */
    public class UnzipTask extends AsyncTask {
        public String outputDir;
        public String zipFilePath;

        public UnzipTask(String input, String output) {
            this.zipFilePath = input;
            // The trailing slash lets createDirectory append entry names directly, for example
            // "dest/" plus "img/" gives "dest/img/".
            this.outputDir = output + "/";
            createDirectory("");
        }

        public final void createDirectory(String name) {
            File file = new File(outputDir + name);
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }

        /**
         * Resolves an entry name against the canonical output folder and returns null when the
         * result lands outside it. Example: "img/a.png" stays inside and is returned; "../a.png"
         * resolves to the parent folder and is dropped. The separator in the prefix check stops a
         * sibling such as "dest2" from passing as "dest".
         */
        private File resolveEntry(String name) throws IOException {
            File base = new File(outputDir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            if (target.equals(base) || target.getPath().startsWith(base.getPath() + File.separator)) {
                return target;
            }
            return null;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                FileInputStream in = new FileInputStream(this.zipFilePath);
                ZipInputStream zipStream = new ZipInputStream(in);
                while (true) {
                    ZipEntry entry = zipStream.getNextEntry();
                    if (entry == null) {
                        break;
                    }
                    // Entries that resolve outside the output folder are skipped rather than
                    // failing the whole archive.
                    File target = resolveEntry(entry.getName());
                    if (target == null) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        createDirectory(entry.getName());
                    } else {
                        FileOutputStream fout = new FileOutputStream(target);
                        BufferedOutputStream bufout = new BufferedOutputStream(fout);
                        // Each file entry is copied in 1024-byte chunks until read returns -1,
                        // which marks the end of the current entry, not of the archive.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = zipStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            bufout.write(buffer, DEFAULT_INDEX, read);
                        }
                        bufout.close();
                        // closeEntry moves the stream past this entry; the buffered stream is
                        // closed first so its pending bytes reach the file.
                        zipStream.closeEntry();
                        fout.close();
                    }
                }
                zipStream.close();
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            unzipTask.cancel(true);
        }

        @Override
        public void onPostExecute(Object s) {
            // A non-null result is the error that stopped the extraction.
            super.onPostExecute(s);
            if (s != null) {
                // Deleting the archive makes the next attempt download it again rather than reuse
                // a file that failed to extract.
                new File(zipFilePath).delete();
                dialog.dismiss();
                return;
            }

            doneLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads the template video into the File passed to execute and feeds percentage progress
     * to the seek bar through ProgressUpdater. Returns the file on success, or null after a caught
     * failure, having deleted the partial file and dismissed the dialog.
     */
    public class DownloadTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] args) {
            File file = (File) args[0];
            try {
                URL url = new URL(AppUtils.resolveUrl(template.getVideo_url()));
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // The content length comes from the response headers and is the divisor for every
                // progress step.
                int lenghtOfFile = connection.getContentLength();
                DataInputStream stream = new DataInputStream(FirebasePerfUrlConnection.openStream(url));
                DataOutputStream fos = new DataOutputStream(new FileOutputStream(file));
                byte[] data = new byte[4096];
                int total = DEFAULT_INDEX;
                while (true) {
                    int count = stream.read(data);
                    if (count != -1) {
                        total += count;
                        fos.write(data, DEFAULT_INDEX, count);
                        // Example: with a length of 2,000,000 bytes, after 500,000 bytes progress
                        // is 500,000 × 100 / 2,000,000 = 25.
                        int progress = (total * 100) / lenghtOfFile;
                        // A new thread per chunk posts the value through the handler; since those
                        // posts may run out of order, ProgressUpdater only moves the bar forward.
                        Thread t = new Thread(new ProgressUpdater(progress));
                        t.start();
                    } else {
                        // At end of stream the output is flushed and closed before returning, so
                        // the file is complete when onPostExecute receives it.
                        stream.close();
                        fos.flush();
                        fos.close();
                        return file;
                    }
                }
            } catch (RuntimeException e) {
                // Each failure path deletes the partial file so that a later videoFile.exists()
                // check does not find it; errors from the dismissal itself are ignored.
                file.delete();
                try {
                    dialog.dismiss();
                } catch (Exception e2) {
                }
                return null;
            } catch (FileNotFoundException e3) {
                file.delete();
                try {
                    dialog.dismiss();
                } catch (Exception e2) {
                }
                return null;
            } catch (IOException e4) {
                file.delete();
                try {
                    dialog.dismiss();
                } catch (Exception e2) {
                }
                return null;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            File file = (File) result;
            super.onPostExecute(file);
            // Only a successful download reveals the done layout; on failure the dialog was
            // already dismissed in doInBackground.
            if (file != null) {

                doneLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Share flow: an existing local video is shared at once; otherwise an empty file is created at
     * videoFile, the progress dialog is shown and DownloadTask fills that file.
     */
    public void prepareAndShare() {
        if (videoFile.exists()) {
            pausePlayer();
            shareVideo(videoFile);
        } else {
            if (!videoFile.exists()) {
                try {
                    videoFile.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            final File file = videoFile;
            final String title = template.getTitle();
            pausePlayer();
            System.gc();

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.item_dialog, null);
            builder.setView(view);

            dialog = builder.create();

            doneIcon = (ImageView) view.findViewById(R.id.done);
            titleText = (TextView) view.findViewById(R.id.title);
            cancelIcon = (ImageView) view.findViewById(R.id.cancel);
            progressLayout = view.findViewById(R.id.ll_layout1);
            doneLayout = view.findViewById(R.id.ll_layout2);

            progressLayout.setVisibility(View.VISIBLE);
            doneLayout.setVisibility(View.GONE);

            // SeekBar
            seekBar = view.findViewById(R.id.progressBar);

            seekBar.setMax(100);
            seekBar.setIndeterminate(false);

            seekBar.setOnSeekBarChangeListener(new app.ui.listeners.CreateProgressListener(this));

            titleText.setText(title == null ? "" : title);
            ImageView iv_dailogbg = view.findViewById(R.id.iv_dailogbg);
            Glide.with(this).load(R.drawable.bg_dialog).into(iv_dailogbg);

            FrameLayout adFrame = view.findViewById(R.id.ad_frame);
            // The share dialog uses the native1 and fbnative1 keys, where the create dialog uses
            // the "2" keys.
            if (MyApplication.isNetworkConnected(this)) {
                if (!PrefsHelper.getString(CreateActivity.this, "native1", "").equalsIgnoreCase("")) {
                    new AdManager().loadNativeAd(this, adFrame, PrefsHelper.getString(this, "native1", ""),
                            0);
                } else if (!PrefsHelper.getString(CreateActivity.this, "fbnative1", "").equalsIgnoreCase("")) {
                    new AdManager().loadNativeAd(this, adFrame, PrefsHelper.getString(this,
                            "fbnative1", ""), 1);
                }
            }


            // The file goes in as the single argument and comes back from doInBackground as the
            // result.
            downloadTask = (DownloadTask) new DownloadTask().execute(new File[]{file});

            // Both icons are given the same file that DownloadTask is writing.
            cancelIcon.setOnClickListener(new CreateDeleteListener(this, file));
            doneIcon.setOnClickListener(new CreateFileSelectListener(this, file));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Shows at most one ad and leaves the follow-up to its dismissal callback; when no ad path
     * returns early, it performs the pending navigation itself.
     */
    public void showInterstitialAd() {
        // On back, a loaded app-open ad takes precedence, and the method returns whether or not
        // that ad is shown.
        if (backPressed && appOpenAd != null) {
            if (appOpenAd.getFullScreenContentCallback() != null) {
                appOpenAd.show(this);
            }
            return;
        }
        // A shown GreedyGame ad skips the AdMob and Facebook checks below; it reports no close, so
        // the flow goes on at once.
        if (greedyInterstitial != null && greedyInterstitial.a()) {
            greedyInterstitial.e.m();
        } else if (adMobInterstitial != null) {
            adMobInterstitial.show(this);
            return;
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
            fbInterstitial.show();
            return;
        }
        // Reached when no branch above returned: moving forward opens afterAdIntent, otherwise the
        // superclass back handling finishes the screen and the flag is reset.
        if (!backPressed && afterAdIntent != null) {
            startActivity(afterAdIntent);
        } else {
            super.onBackPressed();
            backPressed = false;
        }
    }

    /**
     * Carries one percentage value from a download thread to the seek bar.
     */
    public class ProgressUpdater implements Runnable {
        public int progress;


        public ProgressUpdater(int progress) {
            this.progress = progress;

        }

        @Override
        public void run() {
            // The seek bar may only be touched on the main thread
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // The check keeps the bar monotonic: if a post for 40 runs before one for 38,
                    // the bar stays at 40.
                    if (seekBar.getProgress() < progress)
                        seekBar.setProgress(progress);
                }
            });

        }
    }


}
