/*
 * Shows the photos or videos of one media album in a three-column grid and returns a result to the
 * screen that opened it. onCreate reads the album name and media type from the intent, sets up the
 * window, may start banner and interstitial loads through AdManager, and then runs AlbumLoadTask.
 * That task queries MediaStore off the main thread and hands the list to a GalleryAdapter. Every
 * exit goes through showInterstitialAd, and the screen finishes either there or in onAdDismissed.
 * The backPressed and resultIntent fields carry the exit choice between those two methods.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.GalleryModel;

import app.ads.AdManager;
import app.ads.AppUtils;
import app.ads.PrefsHelper;
import app.gallery.GalleryAdapter;

import java.io.File;
import java.util.ArrayList;

public class AlbumViewActivity extends AppCompatActivity implements AdManager.InterstitialCallback, GalleryAdapter.GalleryItemListener {

    public RecyclerView recyclerView;
    public String albumName;
    /**
     * Only "video" or "image", in any letter case, yields items; any other value makes
     * AlbumLoadTask return an empty list.
     */
    public String mediaType = "";
    public TextView titleView;
    public GalleryAdapter adapter;
    /**
     * Set by onBackPressed so that whichever method finishes the screen returns RESULT_CANCELED
     * instead of RESULT_OK; it is reset to false before finishing.
     */
    public boolean backPressed = false;
    /**
     * Given to setResult on every exit path; onBackPressed creates it as an empty intent.
     */
    public Intent resultIntent;
    /**
     * These stay null until the matching AdManager callback stores a loaded ad, and onAdDismissed
     * nulls them again.
     */
    public InterstitialAd admobInterstitial = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial = null;
    public GGInterstitialAd greedyInterstitial = null;

    @Override
    public void onAdMobLoaded(InterstitialAd interstitialAd) {
        admobInterstitial = interstitialAd;
    }

    /**
     * A failed load leaves the ad fields null, so showInterstitialAd later falls through and
     * finishes at once.
     */
    @Override
    public void onAdFailed(int i) {

    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
        facebookInterstitial = interstitialAd;
    }
    @Override
    public void onGgAdLoaded(GGInterstitialAd ggInterstitialAd) {
        greedyInterstitial = ggInterstitialAd;
    }

    /**
     * All three ads are cleared first so a later showInterstitialAd call cannot reuse one that was
     * already shown.
     */
    @Override
    public void onAdDismissed() {
        admobInterstitial = null;
        greedyInterstitial = null;
        facebookInterstitial = null;
        if (backPressed) {
            backPressed = false;
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        } else {
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Reads albumName and mediaType from the enclosing activity, so it must run after onCreate has
     * set them.
     */
    public class AlbumLoadTask extends AsyncTask<Void, Integer, ArrayList<GalleryModel>> {

        @Override
        public ArrayList<GalleryModel> doInBackground(Void... params) {
            ArrayList<GalleryModel> list = new ArrayList<>();
            // The album is matched by exact bucket display name, and the same column name serves
            // the video query too.
            String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            String[] selectionArgs = new String[]{albumName};
            if (mediaType.equalsIgnoreCase("video")) {
                try {
                    Cursor imageCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                            selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");
                    
                    // On an empty cursor the first getString throws, the catch swallows it, and
                    // the task returns an empty list. Items added before an exception are kept.
                    imageCursor.moveToFirst();
                    do {
                        String videoUrl = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        File videoFile = new File(videoUrl);
                        String fileName = videoFile.getName();
                        list.add(new GalleryModel(videoUrl, true,fileName));
                    } while (imageCursor.moveToNext());
                    imageCursor.close();
                } catch (Exception ignored) {
                }
            } else if (mediaType.equalsIgnoreCase("image")) {
                try {
                    Cursor imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                            selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
                    imageCursor.moveToFirst();
                    do {
                        String imageUrl = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        // Paths are matched by substring, not by suffix. For example, "a.JPG"
                        // passes, "a.BMP" and "a.webp" are skipped, and "x.jpgs/a.gif" passes.
                        if(imageUrl.contains(".png") || imageUrl.contains(".PNG") || imageUrl.contains(".jpg") || imageUrl.contains(".JPG") || imageUrl.contains(".jpeg") || imageUrl.contains(".JPEG") || imageUrl.contains(".bmp")) {
                            File imageFile = new File(imageUrl);
                            String fileName = imageFile.getName();
                            list.add(new GalleryModel(imageUrl, true, fileName));
                        }
                    } while (imageCursor.moveToNext());
                    imageCursor.close();
                } catch (Exception ignored) {
                }
            }
            return list;
        }

        @Override
        public void onPostExecute(ArrayList<GalleryModel> result) {
            // With no items the grid gets no layout manager or adapter, so the screen stays blank
            // and shows no empty-state message.
            if (result.size() > 0) {
                // For example, seven items fill three rows as 3, 3 and 1.
                recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                adapter = new GalleryAdapter(getApplicationContext(), result, AlbumViewActivity.this);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        resultIntent = new Intent();

        // Integer.parseInt throws if the stored level is not numeric. Levels 1 and 2 skip the ad,
        // while level 3 and above try to show one.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            showInterstitialAd();
        } else {
            backPressed = false;
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_album_view);
        AppUtils.logScreen("AlbumViewActivity", this);
        recyclerView = findViewById(R.id.recycler);
        albumName = getIntent().getStringExtra("albumName");
        mediaType = getIntent().getStringExtra("type");
        titleView = findViewById(R.id.title);
        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setText(albumName);


        // Only the first non-empty banner key is used, in this priority order.
        if (MyApplication.canShowAds(this)) {
            RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
            if (!getSharedPreferences("MY_PREFS", 0).getString("awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, adContainer, getSharedPreferences("MY_PREFS", 0).getString("awsbanner1", ""), 2, "");
            } else if (!getSharedPreferences("MY_PREFS", 0).getString("nativebanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, adContainer, getSharedPreferences("MY_PREFS", 0).getString("nativebanner2", ""), 0, "true");
            } else if (!getSharedPreferences("MY_PREFS", 0).getString("banner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, adContainer, getSharedPreferences("MY_PREFS", 0).getString("banner2", ""), 0, "");
            } else if (!getSharedPreferences("MY_PREFS", 0).getString("fbbanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, adContainer, getSharedPreferences("MY_PREFS", 0).getString("fbbanner2", ""), 1, "");
            }
            // The interstitial loads from level 2 upward, but onBackPressed shows it only from
            // level 3. At level 2, only finishWithResult can display it.
            if (Integer.parseInt(getSharedPreferences("MY_PREFS", 0).getString("inAppLevel", "1")) > 1) {
                // The ad ID stored under "interstitial2" is preferred over the one under
                // "fbinterstitial2". The load result arrives later through this activity's
                // callbacks.
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, this);
                }
            }
        }

        // Started last so that recyclerView is already found when onPostExecute runs on the main
        // thread.
        new AlbumLoadTask().execute();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same exit path as the back key. Returning true marks
        // the navigation as handled.
        onBackPressed();
        return true;
    }
    
    public void showInterstitialAd() {
        // A shown GreedyGame ad skips the others; it reports no close, so the flow goes on at once.
        // Otherwise at most one of AdMob or Facebook is shown, AdMob first. Facebook is shown only
        // when it is loaded and not invalidated.
        if (greedyInterstitial != null && greedyInterstitial.a()) {
            greedyInterstitial.e.m();
        } else if (admobInterstitial != null) {
            admobInterstitial.show(this);
            return;
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.show();
            return;
        }
        // When no AdMob or Facebook ad is shown, the activity finishes immediately with the same
        // result that onAdDismissed would have set.
        if (backPressed) {
            backPressed = false;
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        } else {
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    /** A tapped photo (resultIntent holds its "imagePath"): an ad if one is loaded, then RESULT_OK. */
    public void finishWithResult() {
        showInterstitialAd();
    }
}
