/*
 * Lets the user browse device media grouped into albums and returns a chosen file path to the
 * calling screen. onCreate reads the "type" extra. Once storage permission is confirmed or
 * granted, it runs MediaLoadTask, which queries MediaStore off the main thread, groups rows by
 * bucket and hands the albums to onPostExecute to build the list. Native ads then arrive one at a
 * time through the callbacks, collect in adItems and are spliced by insertAdsIntoGallery into
 * mixedItems, the list shared with AlbumAdapter. A pick comes back through onActivityResult as
 * RESULT_OK with "imagePath"; leaving by back returns RESULT_CANCELED, possibly after an
 * interstitial whose dismissal closes the screen.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.AppUtils;
import app.ads.PrefsHelper;

import listener.GalleryAdListener;
import listener.GalleryNativeAdLoadedListener;

import app.gallery.AlbumAdapter;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.GalleryAlbum;

import category.AdLoadHelper;
import category.NativeAdOptionsFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own adapter action listener and as the receiver for both interstitial and native ad
 * callbacks, so all ad state lives in the fields below.
 */
public class GalleryViewActivity extends AppCompatActivity implements AlbumAdapter.AlbumActionListener, AdManager.InterstitialCallback, AdManager.NativeAdCallback {

    public RecyclerView recyclerView;
    public TextView titleView;
    public AlbumAdapter adapter;
    /**
     * Albums from the latest load; insertAdsIntoGallery uses its size to space the ads.
     */
    public ArrayList<GalleryAlbum> albums = new ArrayList<GalleryAlbum>();
    /**
     * Native ads collected so far, with AdMob and Facebook objects mixed in one list; five is the
     * target count.
     */
    public List<Object> adItems = new ArrayList<Object>();
    /**
     * The exact list the adapter displays, albums and ads together, so ad insertion edits it in
     * place and then notifies the adapter.
     */
    public List<Object> mixedItems = new ArrayList<>();
    /**
     * Overwritten in onCreate by the "type" extra; only "video" or "image", in any case, produce
     * albums.
     */
    public String mediaType = "video";
    public String selectedPath;
    /**
     * Built in onBackPressed and reused by onAdDismissed as the cancel result.
     */
    public Intent resultIntent;
    public AdLoader adLoader;

    /**
     * Set by the load callbacks and cleared on dismissal; a non-null value makes onBackPressed
     * show the ad instead of closing at once.
     */
    public InterstitialAd admobInterstitial = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial = null;
    public GGInterstitialAd greedyInterstitial = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is set
        // before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.activity_album_view);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        titleView = (TextView) findViewById(R.id.title);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setText(getResources().getString(R.string.gallery));

        mediaType = getIntent().getStringExtra("type");

        // Runtime permission checks exist only from Android 6.0; on older versions the permissions
        // were granted at install, so loading starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new MediaLoadTask().execute();
            } else {
                // Request code 12 is matched in onRequestPermissionsResult, which starts the load
                // once read access is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
            }
        } else {
            new MediaLoadTask().execute();
        }

        // Banner keys are tried in a fixed order, awsbanner1, nativebanner1, banner1, fbbanner1,
        // and only the first non-empty one is loaded; with all four empty no banner appears.
        if (MyApplication.canShowAds(this)) {
            final RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
            if (!getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("awsbanner1", ""), 2, "");
            } else if (!getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("nativebanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("nativebanner1", ""), 0, "true");
            } else if (!getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("banner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("banner1", ""), 0, "");
            } else if (!getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("fbbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerAdContainer, getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("fbbanner1", ""), 1, "");
            }

            // Interstitials are preloaded only when inAppLevel exceeds 2, the same threshold
            // onBackPressed uses to show them; the interstitial1 key wins over fbinterstitial1.
            if (Integer.parseInt(getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("inAppLevel", "1")) > 2) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial1", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be present, but only the first (read) result is checked; after a
        // denial the list stays empty and no new request is made.
        if (12 == requestCode && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new MediaLoadTask().execute();
        }
    }

    /**
     * A failed interstitial leaves its field null, so back simply closes the screen.
     */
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
        // All three are cleared so that no ad field still looks ready once an ad has been used.
        admobInterstitial = null;
        greedyInterstitial = null;
        facebookInterstitial = null;
        // Dismissal only follows a back press here, so the result is the cancel intent that
        // onBackPressed built.
        setResult(RESULT_CANCELED, resultIntent);
        GalleryViewActivity.this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 11 and 22 are handled identically: the child screen's "imagePath" is
        // passed straight back to this screen's caller, and this screen closes. Any other code, a
        // cancel or a null intent leaves this screen open.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            selectedPath = data.getStringExtra("imagePath");
            // This local intent shadows the field, which serves only the cancel path.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("imagePath", selectedPath);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if (requestCode == 22 && resultCode == RESULT_OK && data != null) {
            selectedPath = data.getStringExtra("imagePath");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("imagePath", selectedPath);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        resultIntent = new Intent();
        // At level 3 or above, a loaded interstitial is shown first. Closing is then deferred to
        // onAdDismissed. The AdMob ad takes priority over Facebook. A shown GreedyGame ad skips
        // the others; it reports no close, so the screen closes at once.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            if (greedyInterstitial != null && greedyInterstitial.a()) {
                greedyInterstitial.e.m();
                setResult(RESULT_CANCELED, resultIntent);
                GalleryViewActivity.this.finish();
            } else if (admobInterstitial != null) {
                // No finish here: onAdDismissed closes the screen once the ad is closed.
                admobInterstitial.show(this);
            } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
                facebookInterstitial.show();
            } else {
                // No usable ad, so the screen closes immediately with a cancel result.
                setResult(RESULT_CANCELED, resultIntent);
                GalleryViewActivity.this.finish();
            }
        } else {
            setResult(RESULT_CANCELED, resultIntent);
            GalleryViewActivity.this.finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Runs the MediaStore query on a background thread and builds the adapter on the main thread.
     * A new instance is needed for each run, since an AsyncTask executes only once.
     */
    public class MediaLoadTask extends AsyncTask<Void, Void, ArrayList<GalleryAlbum>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Paired with hideProgress in onPostExecute.
            AppUtils.showProgress(GalleryViewActivity.this);
        }

        @Override
        public ArrayList<GalleryAlbum> doInBackground(Void... params) {

            // Keyed by BUCKET_ID so rows from one folder merge into one album, even when different
            // folders share a display name.
            final HashMap<Long, GalleryAlbum> albumMap = new HashMap<Long, GalleryAlbum>();
            Cursor cursor = null;
            // Any other media type skips both queries, and the task returns an empty list.
            if (mediaType.equalsIgnoreCase("video")) {
                try {
                    final String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN};

                    final String orderBy = MediaStore.Video.Media.DATE_TAKEN;
                    // Rows come newest first by DATE_TAKEN, so each album's file list is newest
                    // first, and the first row seen for a bucket is its newest item.
                    cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, "", null, orderBy + " DESC");

                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            String albumName = cursor.getString(cursor.getColumnIndex(columns[3]));
                            long dateTakenAt = cursor.getLong(cursor.getColumnIndex(columns[4]));
                            String filePath = cursor.getString(cursor.getColumnIndex(columns[1]));
                            long albumId = cursor.getLong(cursor.getColumnIndex(columns[2]));
                            // The first row for a bucket creates the album and sets its date;
                            // later rows only add their path.
                            GalleryAlbum album = (GalleryAlbum) albumMap.get(albumId);

                            if (album == null) {
                                album = new GalleryAlbum(albumId, albumName);
                                // DATE_TAKEN is in milliseconds since the epoch and is formatted
                                // in the device's default time zone; for example, 0 gives
                                // 1970-01-01 00:00:00 in UTC.
                                Date mDate = new Date(dateTakenAt);

                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                album.setTakenDate(dateFormat.format(mDate));
                                album.getImageList().add(filePath);
                                albumMap.put(albumId, album);
                            } else {
                                album.getImageList().add(filePath);
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {

                    // A failure mid-scan keeps the albums built so far, and they are still
                    // returned.
                    e.printStackTrace();
                } finally {
                    // The cursor is closed on every path, including after an exception.
                    if (cursor != null)
                        cursor.close();
                }

            } else if (mediaType.equalsIgnoreCase("image")) {
                // Same grouping and date rule as the video branch, applied to the Images table.
                try {
                    final String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN};

                    final String orderBy = MediaStore.Images.Media.DATE_TAKEN;
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, "", null, orderBy + " DESC");

                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            String albumName = cursor.getString(cursor.getColumnIndex(columns[3]));
                            long dateTakenAt = cursor.getLong(cursor.getColumnIndex(columns[4]));
                            String filePath = cursor.getString(cursor.getColumnIndex(columns[1]));
                            long albumId = cursor.getLong(cursor.getColumnIndex(columns[2]));
                            GalleryAlbum album = (GalleryAlbum) albumMap.get(albumId);

                            if (album == null) {
                                album = new GalleryAlbum(albumId, albumName);
                                Date mDate = new Date(dateTakenAt);

                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                album.setTakenDate(dateFormat.format(mDate));
                                album.getImageList().add(filePath);
                                albumMap.put(albumId, album);
                            } else {
                                album.getImageList().add(filePath);
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }

            final ArrayList<GalleryAlbum> toReturn = new ArrayList<GalleryAlbum>();
            // HashMap values have no defined order, so albums are not sorted by date even though
            // their rows were.
            toReturn.addAll(albumMap.values());
            return toReturn;
        }

        @Override
        public void onPostExecute(ArrayList<GalleryAlbum> galleryAlbums) {
            super.onPostExecute(galleryAlbums);
            AppUtils.hideProgress();
            albums = galleryAlbums;
            // Appended rather than replaced; ads are later inserted into this same list.
            mixedItems.addAll(galleryAlbums);
            // A grid with one column, so albums show as a single vertical list.
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            adapter = new AlbumAdapter(GalleryViewActivity.this, mixedItems, GalleryViewActivity.this);
            recyclerView.setAdapter(adapter);
            // Native ads load only after the albums are on screen; the native3 key is tried before
            // fbnative3.
            if (AppUtils.canLoadNativeAds(GalleryViewActivity.this)) {
                NativeAdOptions adOptions = NativeAdOptionsFactory.createNativeAdOptions(
                        new VideoOptions.Builder().setStartMuted(false).build());
                if (!PrefsHelper.getString(GalleryViewActivity.this, "native3", "").equalsIgnoreCase("")) {
                    adLoader = new AdLoader.Builder(GalleryViewActivity.this, PrefsHelper.getString(GalleryViewActivity.this, "native3", ""))
                            .forNativeAd(new GalleryNativeAdLoadedListener(GalleryViewActivity.this))
                            .withAdListener(new GalleryAdListener(GalleryViewActivity.this))
                            .withNativeAdOptions(adOptions)
                            .build();
                    AdLoadHelper.loadAds(adLoader, 5);
                } else if (!PrefsHelper.getString(GalleryViewActivity.this, "fbnative3", "").equalsIgnoreCase("")) {
                    new AdManager().loadNativeAdWithCallback(GalleryViewActivity.this, PrefsHelper.getString(GalleryViewActivity.this, "fbnative3", ""), 1, GalleryViewActivity.this);
                }
            }
        }
    }

    @Override
    public void onNativeAdLoaded2(com.google.android.gms.ads.nativead.NativeAd ad) {
        // Each loaded ad triggers one more request through AdManager until five are held.
        // Follow-up requests prefer fbnative1 over native1, whichever network delivered this ad;
        // if neither key is set, no further request is made.
        adItems.add(ad);
        // Example: with four ads already held, this add makes five, so the ads are placed instead
        // of requesting another.
        if (adItems.size() < 5) {
            if (!PrefsHelper.getString(this, "fbnative1", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAdWithCallback(this, PrefsHelper.getString(this, "fbnative1", ""), 1, this);
            } else if (!PrefsHelper.getString(this, "native1", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAdWithCallback(this, PrefsHelper.getString(this, "native1", ""), 0, this);
            }
        } else {
            insertAdsIntoGallery();
        }
    }

    @Override
    public void onFacebookNativeAdLoaded(NativeAd ad) {
        // Same collection rule as onNativeAdLoaded2: request one more below five, place all at
        // five.
        adItems.add(ad);
        if (adItems.size() < 5) {
            if (!PrefsHelper.getString(this, "fbnative1", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAdWithCallback(this, PrefsHelper.getString(this, "fbnative1", ""), 1, this);
            } else if (!PrefsHelper.getString(this, "native1", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAdWithCallback(this, PrefsHelper.getString(this, "native1", ""), 0, this);
            }
        } else {
            insertAdsIntoGallery();
        }
    }

    @Override
    public void onNativeAdFailed() {
        // A failure ends collection early: any ads loaded so far are placed, and with none the
        // list stays albums only.
        if (adItems.size() > 0)
            insertAdsIntoGallery();
    }

    // Spreads the loaded ads evenly between the album entries.
    public final void insertAdsIntoGallery() {
        if (adItems.size() <= 0)
            return;

        // Ads placed earlier are removed first, so calling this again repositions ads instead of
        // duplicating them.
        mixedItems.removeAll(adItems);
        // Spacing between ad positions, counted in the list as it grows. Example: 12 albums and 5
        // ads give 12/5+1 = 3, so ads land at 0, 3, 6, 9 and 12, each followed by two albums, in a
        // 17-item list.
        int count = (albums.size() / adItems.size()) + 1;
        int index = 0;
        for (Object ad : adItems) {
            try {
                mixedItems.add(index, ad);
            } catch (IndexOutOfBoundsException e) {
                try {
                    if (index == mixedItems.size())
                        index--;

                    mixedItems.add(index, ad);
                } catch (Exception e2) {
                    return;
                }
            }
            index = index + count;
        }

        adapter.notifyDataSetChanged();
    }
}
