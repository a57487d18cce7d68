/*
 * Shows the saved statuses in SavedImagesFragment.photoPaths as swipeable pages, starting at the
 * index passed in the intent, and lets the user delete, repost or share the current one. A delete
 * removes the file and its list entry, rebuilds the pager adapter and refreshes both fragments'
 * lists through their static fields. Full-screen ads sit in front of two moves, going back and
 * opening VideoActivity. The pending move is recorded in exitRequested or nextIntent;
 * showAdThenNavigate either shows a ready ad or performs the move, and onAdDismissed performs it
 * once an ad closes and then requests the next ad. In onCreate, a banner and the first
 * interstitial are requested only when the network is connected.
 */
package com.zalberia.particle.ly.lyrical.status.maker.wa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.PrefsHelper;

import app.gallery2.PreviewPagerAdapter;
import app.gallery2.ThumbnailAdapter;

import app.images.SavedImagesFragment;
import app.images.StatusListFragment;

import utils.FileUtils;
import utils.PageTransformer;

import java.io.File;

/**
 * Receives its ad objects from AdManager through InterstitialCallback, so each ad field stays null
 * until its load callback runs.
 */
public class WAShowImageActivity extends AppCompatActivity implements AdManager.InterstitialCallback {
    public TextView titleView;
    public ImageView deleteButton,repostButton,shareButton;
    public ViewPager viewPager;

    public PreviewPagerAdapter imageAdapter;
    public int currentPosition;
    /**
     * Set by onBackPressed so that the shared ad paths know the pending move is leaving the screen
     * rather than starting nextIntent.
     */
    public boolean exitRequested=false;
    public Activity activity;
    /**
     * The VideoActivity intent built by a page's play click, started after the ad or at once when
     * no ad is ready.
     */
    public Intent nextIntent;
    /**
     * At most one of these three slots is filled per load request, because the request code below
     * picks a single network by whichever preference key is non-empty.
     */
    public InterstitialAd interstitialAd=null;
    public GGInterstitialAd ggInterstitialAd;
    public com.facebook.ads.InterstitialAd fbInterstitialAd = null;

    @Override
    public void onGgAdLoaded(GGInterstitialAd ggAd) {
        this.ggInterstitialAd = ggAd;

    }


    @Override
    public void onAdMobLoaded(InterstitialAd ad) {
        this.interstitialAd = ad;
    }
    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd facebookAd) {
        this.fbInterstitialAd = facebookAd;
    }

    @Override
    public void onAdDismissed() {
        interstitialAd = null;
        ggInterstitialAd=null;
        this.fbInterstitialAd=null;
        if (exitRequested) {
            exitRequested = false;
            // Calls the superclass directly, because this class's own onBackPressed would start
            // another ad round.
            super.onBackPressed();
        } else {
            exitRequested = false;
            // Only the VideoActivity path requests a new interstitial, since the exit path leaves
            // the screen. The AdMob key is preferred over the Facebook key, and nothing is
            // requested when inAppLevel is 0 or less.
            if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getPref(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "interstitial2", ""),0,this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "fbinterstitial2", ""),1,this);
                }
            }
            startActivity(nextIntent);
        }

    }

    @Override
    public void onAdFailed(int errorCode) {

    }

    @Override
    public void onBackPressed() {
        this.exitRequested = true;
        if (Integer.parseInt(PrefsHelper.getPref(this, "inAppLevel", "1")) > 2) {
            showAdThenNavigate();
        } else {
            super.onBackPressed();
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        deleteButton = (ImageView) findViewById(R.id.delete);
        repostButton = (ImageView) findViewById(R.id.repost);
        shareButton = (ImageView) findViewById(R.id.share);
        titleView.setText(getResources().getString(R.string.app_name));
        viewPager = (ViewPager) findViewById(R.id.imgshow_viewpager);
        // Reads the start index under the key "positon", the same key the play click writes for
        // VideoActivity.
        currentPosition = getIntent().getIntExtra("positon", 0);
        // Setup Viewpager adapter
        imageAdapter = new PreviewPagerAdapter(this, SavedImagesFragment.photoPaths, new PreviewPagerAdapter.PageClickListener() {
            @Override
            public void onPlayClick(String path, int position) {
                // Only records the move and hands it to showAdThenNavigate, which opens
                // VideoActivity with the path and index of the clicked page.
                nextIntent = new Intent(WAShowImageActivity.this, VideoActivity.class);
                nextIntent.putExtra("positon", position);
                nextIntent.putExtra("path", path);
                nextIntent.putExtra("Main", "no" );

                showAdThenNavigate();
            }
        });
        viewPager.setAdapter(imageAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.setPageTransformer(true, new PageTransformer());
        // A limit equal to the list size keeps every page alive, so no page is rebuilt while
        // swiping.
        viewPager.setOffscreenPageLimit(SavedImagesFragment.photoPaths.size());

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h = metrics.widthPixels;
        // Scales a 10-pixel gap from a 720-pixel-wide screen using integer maths. For example,
        // 1080 px wide gives 10*1080/720 = 15 px, and 720 px wide gives 10 px.
        int pageMargin = ((10 * h / 720));

        // Setting the page margin between each page
        viewPager.setPageMargin(pageMargin);


        // Delete button click listener

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( final View v){
                // The path is read before the entry is removed, because it is needed later to
                // match the file name in the status list.
                final String path = SavedImagesFragment.photoPaths.get(viewPager.getCurrentItem());
                FileUtils.deleteFile(new File(path));
                SavedImagesFragment.photoPaths.remove(SavedImagesFragment.photoPaths.get(viewPager.getCurrentItem()));

                if (SavedImagesFragment.photoPaths.size() > 0) {
                    // The pager still reports the old index here. For example, deleting index 2 of
                    // 3 leaves size 2, which is not above 2, so the position becomes 1. Deleting
                    // index 0 of 3 leaves size 2, which is above 0, so the position stays 0.
                    currentPosition =
                            (SavedImagesFragment.photoPaths.size() > viewPager.getCurrentItem()) ? viewPager.getCurrentItem() : viewPager.getCurrentItem() - 1;
                    imageAdapter = new PreviewPagerAdapter(WAShowImageActivity.this, SavedImagesFragment.photoPaths, new PreviewPagerAdapter.PageClickListener() {
                       @Override
                       public void onPlayClick(String path, int position) {


                           nextIntent = new Intent(WAShowImageActivity.this, VideoActivity.class);
                           nextIntent.putExtra("positon", position);
                           nextIntent.putExtra("path", path);
                           nextIntent.putExtra("Main", "no" );

                           showAdThenNavigate();

                       }
                   });
                    // A fresh adapter is set instead of notifying the old one, so every page is
                    // rebuilt from the shortened list.
                    viewPager.setAdapter(imageAdapter);

                    // The grid is refreshed only if SavedImagesFragment has created its adapter.
                    // Re-setting the adapter on gridView makes the grid redraw from the start.
                    if (SavedImagesFragment.adapter != null) {
                        SavedImagesFragment.adapter.notifyDataSetChanged();
                        SavedImagesFragment.gridView.setAdapter(SavedImagesFragment.adapter);
                    }
                    if (StatusListFragment.adapter != null) {
                        // The status the deleted copy was saved from shows as not saved again.
                        for (int i = 0; i < StatusListFragment.statusPaths.size(); i++) {
                            // Matches by file name only, so a status whose name equals the deleted
                            // copy's name is flagged.
                            if (new File(StatusListFragment.statusPaths.get(i)).getName().equals(new File(path).getName())) StatusListFragment.copiedFlags.set(i, 1);
                        }
                        ThumbnailAdapter adapters = StatusListFragment.adapter;
                        // Reassigns the fragment's lists onto its adapter before notifying, so the
                        // adapter draws the updated flags.
                        adapters.paths = StatusListFragment.statusPaths;
                        adapters.badges = StatusListFragment.copiedFlags;
                        adapters.notifyDataSetChanged();
                    }
                    // Runs after the new adapter is set, because setAdapter resets the pager to
                    // its first page.
                    viewPager.setCurrentItem(currentPosition);


                }
                else {
                    // Deleting the last item leaves nothing to show, so the screen goes back and
                    // may show an ad on the way out.
                    onBackPressed();
                }
            }
        });

        //Repost button click listener

        repostButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Sends a FileProvider content Uri as the stream to the single package set below,
                // typed as a video for a saved .mp4, with read permission on it. If
                // that package is missing, startActivity throws and a toast is shown.
                Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
                whatsAppIntent.setType(SavedImagesFragment.photoPaths.get(viewPager.getCurrentItem()).endsWith(".mp4") ? "video/*" : "image/jpeg");
                whatsAppIntent.setPackage("com.whatsapp");
                whatsAppIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(WAShowImageActivity.this, "com.zalberia.particle.ly.lyrical.status.maker.FileProvider", new File(SavedImagesFragment.photoPaths.get(viewPager.getCurrentItem())))
                );
                whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(whatsAppIntent);
                } catch (Exception ex) {
                    Toast.makeText(WAShowImageActivity.this, "Please install Whatsapp to repost.", Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }
            }
        });

        //Share button click listener
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Unlike repost, this always uses the image/jpg type and opens a chooser, so any
                // app that accepts the stream can be picked.
                String imgpath = SavedImagesFragment.photoPaths.get(viewPager.getCurrentItem()).toString();
                File imageFile = new File(imgpath);

                Uri photoUri = FileProvider.getUriForFile(WAShowImageActivity.this, "com.zalberia.particle.ly.lyrical.status.maker.FileProvider", imageFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri); // Add the URI to the Intent.

                startActivity(Intent.createChooser(shareIntent, "Share image using"));
            }
        });



        // Load Ad
        this.activity = this;

        final RelativeLayout rl_adview =  this.findViewById(R.id.rl_adview);

        if(MyApplication.isNetworkConnected(WAShowImageActivity.this)) {
            // Tries banner sources in a fixed order, awsbanner1 as type 2, then nativebanner3 as
            // type 0 with "true", then banner3 as type 0, then fbbanner3 as type 1, and loads only
            // the first one whose key is non-empty. The first two keys are read from the
            // "MY_PREFS" preferences directly, and the others through PrefsHelper.
            if (!getSharedPreferences("MY_PREFS", 0).getString("awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, rl_adview, getSharedPreferences("MY_PREFS", 0).getString("awsbanner1", ""), 2, "");
            } else if (!getSharedPreferences("MY_PREFS", 0).getString("nativebanner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, rl_adview, getSharedPreferences("MY_PREFS", 0).getString("nativebanner3", ""), 0, "true");

            } else {

                if (!PrefsHelper.getPref(activity, "banner3", "").equalsIgnoreCase("")) {
                    new AdManager().loadBanner(this, rl_adview, PrefsHelper.getPref(activity, "banner3", ""), 0, "");
                } else if (!PrefsHelper.getPref(activity, "fbbanner3", "").equalsIgnoreCase("")) {
                    new AdManager().loadBanner(this, rl_adview, PrefsHelper.getPref(activity, "fbbanner3", ""), 1, "");

                }
            }
            // Loads the interstitial that showAdThenNavigate will later need, choosing AdMob (type
            // 0) over Facebook (type 1).
            if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getPref(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "interstitial2", ""), 0, this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "fbinterstitial2", ""), 1, this);
                }
            }
        }


    }
    /**
     * Shows the first ready interstitial, the AdMob one before the Facebook one; if none is ready
     * it performs the pending move itself, so each call ends in either an ad or navigation. A shown
     * gg ad skips the others; it reports no close, so the pending move is performed at once.
     */
    public void showAdThenNavigate() {
        // The GG ad is tried first, and it runs only when a() reports true. It does not return, so
        // control falls through to the navigation below.
        if (ggInterstitialAd != null && ggInterstitialAd.a()) {
            ggInterstitialAd.e.m();
        } else if (interstitialAd != null) {
            // Returns without navigating, because onAdDismissed performs the pending move when
            // this ad closes.
            interstitialAd.show(WAShowImageActivity.this);
            return;
        } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
            fbInterstitialAd.show();
            return;
        }

        // Reached when no ad was shown or after the GG ad. exitRequested is reset here so that a
        // later play click is not mistaken for an exit.
        if (exitRequested) {
            exitRequested = false;
            super.onBackPressed();
        } else {
            startActivity(nextIntent);
        }
    }
}
