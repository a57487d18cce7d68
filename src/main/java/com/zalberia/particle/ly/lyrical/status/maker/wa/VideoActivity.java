/*
 * Plays one saved video with ExoPlayer and offers delete, a repost to the com.whatsapp package and
 * a generic share, plus the same ad flow as ImagePreviewActivity. onCreate reads the intent
 * extras, wires the buttons, builds the player, turns the path into a playable URI and calls
 * playVideo. The listener that playVideo registers keeps the play button and the position state in
 * step with the player. togglePlayback and progressRunnable share playbackSeconds and
 * playbackEnded, and onPause and onResume share wasPlaying. Loaded ads wait in the four ad fields
 * until onBackPressed shows one and a dismiss callback finishes the activity.
 */
package com.zalberia.particle.ly.lyrical.status.maker.wa;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.PrefsHelper;

import android.view.View.OnClickListener;

import app.images.SavedImagesFragment;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.util.Map;

import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.MediaSource;

import android.view.View.OnClickListener;

import utils.FileUtils;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import utils.FileUtils;

public class VideoActivity extends AppCompatActivity implements AdManager.InterstitialCallback, AdManager.AppOpenCallback{

    public TextView titleView;
    public ImageView deleteButton;


    public ExoPlayer player;
    /**
     * Whole seconds of the current position. Only progressRunnable sets it, so togglePlayback
     * reads the value from the last time the runnable ran.
     */
    public long playbackSeconds;
    /**
     * True from the ended state until the player is ready again; it tells togglePlayback to
     * restart from the beginning.
     */
    public boolean playbackEnded = false;
    private boolean wasPlaying = false;
    /**
     * The same constant is passed both as the view's resize mode and as the seek position for
     * restarts.
     */
    public static final int initialPosition = 0;
    public PlayerView playerView;
    public ImageView playButton;
    public int currentIndex;
    public String filePath;
    public ImageView repostButton;
    public ImageView shareButton;
    public Activity activity;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = null;
    public com.facebook.ads.InterstitialAd fbInterstitialAd = null;
    public com.greedygame.core.interstitial.general.GGInterstitialAd ggInterstitialAd;
    public AppOpenAd appOpenAd = null;

    /**
     * Pauses playback once the position passes getUnmuteSeconds(). It is run only when the player
     * becomes ready, not repeatedly.
     */
    public Runnable progressRunnable=new Runnable() {
        @Override
        public void run() {
            // Integer division truncates, so a position of 12,900 ms gives 12. For a 30-second
            // video, 12 - 30 = -18, so playback is not paused.
            playbackSeconds=player.getCurrentPosition()/1000;

            if (player.getPlayWhenReady()) {
                if ((playbackSeconds-getUnmuteSeconds())>0) {
                    player.setPlayWhenReady(false);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video);
        titleView = (TextView) findViewById(R.id.tv_title);
        deleteButton = (ImageView) findViewById(R.id.delete);
        repostButton = (ImageView) findViewById(R.id.repost);
        playButton = (ImageView) findViewById(R.id.play);
        shareButton = (ImageView) findViewById(R.id.share);
        playerView = (PlayerView) findViewById(R.id.player_view);
        titleView.setText("Video Player");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The extra key is spelled "positon", and the index defaults to 0. Delete uses it to look
        // up SavedImagesFragment.photoPaths, so it must lie within that list's bounds.
        currentIndex = getIntent().getIntExtra("positon", 0);
        // The "path" extra is required, because new File(null) further down throws.
        filePath = getIntent().getStringExtra("path");


        // The "Main" extra must be present, since equalsIgnoreCase on a missing (null) extra
        // throws. Any value other than yes or no leaves the button as the layout sets it.
        if (getIntent().getStringExtra("Main").equalsIgnoreCase("no")) {
            deleteButton.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("Main").equalsIgnoreCase("yes")) {
            deleteButton.setVisibility(View.VISIBLE);
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deletes the file of the list entry at currentIndex, not the one at filePath,
                // then removes the first equal entry from the shared list so the saved list no
                // longer holds it.
                FileUtils.deleteFile(VideoActivity.this, new File(SavedImagesFragment.photoPaths.get(currentIndex)));
                Object obj = SavedImagesFragment.photoPaths.get(currentIndex);
                SavedImagesFragment.photoPaths.remove(obj);
                currentIndex = 0;
                // Leaving through onBackPressed means an ad may be shown first; by then the file
                // and the list entry are already gone.
                onBackPressed();
            }
        });

        repostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File file = new File(filePath);
                Uri uri;
                // From API 23, a content URI from the FileProvider registered as package name +
                // ".FileProvider" is sent, with read permission granted to the receiver. Older
                // versions send the raw file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(VideoActivity.this, getPackageName() + ".FileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                Intent in = new Intent("android.intent.action.SEND");
                in.setType("*/*");
                // Because the intent is limited to this package, startActivity throws
                // ActivityNotFoundException when no activity there accepts it.
                in.setPackage("com.whatsapp");
                in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                in.putExtra("android.intent.extra.STREAM", uri);
                startActivity(in);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareIntentAnyOne(filePath);
            }

            // Reads the field filePath, not its parameter; the only caller passes that same field.
            private void shareIntentAnyOne(String filepath) {
                File file = new File(filePath);

                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    photoURI = FileProvider.getUriForFile(VideoActivity.this,
                            getPackageName() + ".FileProvider", file);
                } else {
                    photoURI = Uri.fromFile(file);
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("*/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

                startActivity(shareIntent);
            }
        });

        // Building the player is guarded. If it fails, player stays null, and later use in
        // playVideo and togglePlayback throws inside their own catch blocks.
        try {
            player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
            playerView.requestFocus();
            playerView.setResizeMode(initialPosition);
            playerView.setPlayer(player);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // A path from the "path" extra gives a file-scheme URI, so only the last branch below
        // matches. filePath2 then becomes the decoded absolute path, e.g.
        // "/storage/emulated/0/a.mp4".
        Uri photoURI = Uri.fromFile(new File(filePath));
        Uri uri = photoURI;


        // Resolve the URI to a plain file path
        String filePath2 = null;
        // External-storage document IDs of the form "primary:<relative path>" map under the
        // external storage root; any other volume leaves filePath2 null.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            Uri contentUri = null;
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");

                if ("primary".equalsIgnoreCase(split[0])) {
                    filePath2 = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document IDs are parsed as numbers with Long.valueOf, which throws on a
                // non-numeric ID.
                filePath2 = FileUtils.getDataColumn(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri))), null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                String type = split2[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The second part of a media document ID is the row _id. A type other than image,
                // video or audio leaves contentUri null before the query.
                filePath2 = FileUtils.getDataColumn(this, contentUri, "_id=?", new String[]{split2[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                filePath2 = uri.getLastPathSegment();
            } else {
                filePath2 = FileUtils.getDataColumn(this, uri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath2 = uri.getPath();
        }

        // The path is parsed back into a URI without a scheme, which ExoPlayer's default data
        // source reads as a local file. Uri.parse throws on a null filePath2, and this call sits
        // outside any try.
        photoURI = Uri.parse(filePath2);

        try {
            playVideo(photoURI);
            // Both taps toggle playback (what the merged click classes ad.view.ButtonClickListener and
            // listeners.ShareClickListener do for this activity; they wait for the ad SDK pieces).
            playButton.setOnClickListener(view -> togglePlayback());
            // The surface listener is set after the button's, so if getVideoSurfaceView returns
            // null, the exception is caught with the button already wired.
            playerView.getVideoSurfaceView().setOnClickListener(view -> togglePlayback());
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        activity = this;

        RelativeLayout adLayout = findViewById(R.id.rl_adview);

        // Same banner choice as ImagePreviewActivity, except that some keys are read straight from
        // the "MY_PREFS" preferences and the native banner passes "true" as the last argument.
        if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", "")
                .equalsIgnoreCase("")) {
            new AdManager().loadBanner(VideoActivity.this, adLayout, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", ""), 2, "");

        } else {

            if (MyApplication.isNetworkConnected(VideoActivity.this)) {

                if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner1", "")
                        .equalsIgnoreCase("")) {
                    new AdManager().loadBanner(VideoActivity.this, adLayout, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner1", ""), 0, "true");
                } else if (!PrefsHelper.getString(activity, "banner1", "").equalsIgnoreCase("")) {
                    new AdManager().loadBanner(activity, adLayout, PrefsHelper.getString(activity, "banner1", ""), 0, "");
                } else if (!PrefsHelper.getString(activity, "fbbanner1", "").equalsIgnoreCase("")) {
                    new AdManager().loadBanner(activity, adLayout, PrefsHelper.getString(activity, "fbbanner1", ""), 1, "");
                }


                if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1")) > 2) {

                    // Unlike ImagePreviewActivity, appopen2 is tried before appopen3. The
                    // interstitial keys follow, and at most one load starts.
                    if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("appopen2", "")
                            .equalsIgnoreCase("")) {
                        new AdManager().loadAppOpenAd(this, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("appopen2", ""), this);

                    } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("appopen3", "")
                            .equalsIgnoreCase("")) {
                        new AdManager().loadAppOpenAd(this, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("appopen3", ""), this);

                    }else if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                        new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial1", ""), 0, this);
                    } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                        new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released once here and must not be used afterwards; the null check covers
        // a failed build in onCreate.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Remembers whether playback was requested, so onResume does not restart a video the
            // user had paused.
            wasPlaying = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        if (player != null) {
            // Playback is resumed only if it was running when the activity was left.
            if (wasPlaying) {
                player.setPlayWhenReady(true);
                player.getPlaybackState();
            }
        }
    }

    public final void playVideo(Uri uri) {
        try {
            // The data source factory gets a user agent built from the app name and a bandwidth
            // meter as its transfer listener. The progressive source reads a single plain media
            // file.
            DefaultBandwidthMeter transferListener = new DefaultBandwidthMeter.Builder(this).build();
            DefaultDataSourceFactory buildDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), transferListener);
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(buildDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);

            // Each call adds another listener; onCreate calls playVideo once, so one listener is
            // registered.
            player.addListener(new Player.Listener()
            {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        // ready
                        case 3: {
                            playbackEnded = false;
                            long durationSeconds = (long)player.getDuration() / 1000;
                            progressRunnable.run();
                            // The play button is hidden while playback is requested and shown
                            // while paused.
                            playButton.setVisibility(player.getPlayWhenReady()?View.GONE:View.VISIBLE);
                            break;
                        }
                        // ended
                        case 4: {
                            playButton.setVisibility(View.VISIBLE);
                            playbackEnded = true;
                            break;
                        }
                    }
                }
            });


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void togglePlayback() {
        try {
            // A finished video is sought to initialPosition (0) of the current item and started,
            // and the next ready state clears playbackEnded. For example, after a 30-second video
            // ends, a tap plays it again from 0 s.
            if (playbackEnded)
            {
                if (player != null) {
                    player.seekTo(player.getCurrentMediaItemIndex(), initialPosition);
                }
                player.setPlayWhenReady(true);
            }
            else {
                // Rewinds first only when the last recorded second lies past the duration in whole
                // seconds. At 12 s of 30 s, 12 - 30 = -18, so the tap only flips playWhenReady.
                if ((playbackSeconds - getUnmuteSeconds()) > 0) {
                    if (player != null) {
                        player.seekTo(player.getCurrentMediaItemIndex(), initialPosition);
                    }
                }
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Offset in seconds subtracted from the playback position before pausing or rewinding: the
    // video's length, so a paused video goes on where it stopped and only a finished one rewinds.
    private long getUnmuteSeconds(){
        // Duration in whole seconds; for example, 30,500 ms gives 30.
        return player.getDuration() / 1000;
    }

    /**
     * A failed load leaves the ad field null, so onBackPressed falls back to a plain finish.
     */
    @Override
    public void onAdFailed(int network) {
    }

    @Override
    public void onGgAdLoaded(com.greedygame.core.interstitial.general.GGInterstitialAd ggInterstitialAd) {
        this.ggInterstitialAd = ggInterstitialAd;
    }

    @Override
    public void onAdMobLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitial) {
        interstitialAd = interstitial;
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onAdDismissed2() {
        // Clearing every ad field before finishing keeps a spent ad from being shown by a later
        // back press.
        interstitialAd = null;
        ggInterstitialAd = null;
        fbInterstitialAd = null;
        appOpenAd = null;
        super.onBackPressed();
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitial) {
        fbInterstitialAd = interstitial;
    }

    @Override
    public void onAdDismissed() {
        // Same clean-up as onAdDismissed2; either callback completes the back press that the shown
        // ad deferred.
        interstitialAd = null;
        ggInterstitialAd = null;
        fbInterstitialAd = null;
        appOpenAd = null;
        super.onBackPressed();
    }

    @Override
    public void onAdLoaded2(AppOpenAd ad) {
        appOpenAd = ad;
    }


    /**
     * Same as ImagePreviewActivity: any shown ad but GreedyGame, which reports no close, defers
     * leaving to its dismiss callback, and an app-open ad without a content callback swallows the
     * press.
     */
    @Override
    public void onBackPressed() {
        // The level is read at each press with the default "1", so when the key is absent no ad is
        // shown. A non-numeric value makes parseInt throw.
        if (Integer.parseInt(PrefsHelper.getString(VideoActivity.this, "inAppLevel", "1")) > 2) {
            if (appOpenAd != null) {
                if (appOpenAd.getFullScreenContentCallback() != null) {
                    appOpenAd.show(VideoActivity.this);
                }
            } else {
                if (ggInterstitialAd != null && ggInterstitialAd.a()) {
                    ggInterstitialAd.e.m();
                    super.onBackPressed();
                } else if (interstitialAd != null) {
                    interstitialAd.show(VideoActivity.this);
                } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
                    fbInterstitialAd.show();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

}
