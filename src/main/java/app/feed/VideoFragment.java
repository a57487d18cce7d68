/*
 * Lists the saved .mp4 files from the download directory and opens the tapped one after an
 * optional interstitial. Each onResume rescans the directory into a fresh videoFiles list and
 * adapter. onItemClick records the target in detailIntent, which starts at once or waits for
 * onAdDismissed while an AdMob or Facebook ad is on screen. Ad references arrive through the
 * InterstitialCallback methods and are cleared together once an ad closes.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.GalleryActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.GalleryFullViewActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.downloader.DownloadHelper;
import app.ads.PrefsHelper;
import app.binding.RecyclerSwipeBase;
import app.gallery.ui.FileListAdapter;

import eventstore.RefreshListener;

import java.io.File;
import java.util.ArrayList;

import listener.FileActionListener;

/**
 * Lists the .mp4 files in DownloadHelper.downloadDir, the directory ImageFragment also reads. The chosen
 * one opens in GalleryFullViewActivity, showing a loaded interstitial first when one is available.
 */
public class VideoFragment extends Fragment implements FileActionListener, AdManager.InterstitialCallback {
    /**
     * Besides serving as the inAppLevel threshold, 0 and 1 are the second loadInterstitial
     * argument, paired with the interstitial1 and fbinterstitial1 ids respectively.
     */
    public static final int DEFAULT_INDEX = 0;
    public RecyclerSwipeBase binding;
    public FileListAdapter adapter;
    public ArrayList<File> videoFiles;
    public GalleryActivity activity;
    public Intent detailIntent;

    /**
     * Set by the load callbacks below and read only in onItemClick; a later load replaces an
     * earlier reference of the same kind.
     */
    public GGInterstitialAd greedyAd = null;
    public InterstitialAd adMobAd = null;
    public com.facebook.ads.InterstitialAd facebookAd = null;

    @Override
    public void onAdFailed(int number) {

    }

    @Override
    public void onGgAdLoaded(GGInterstitialAd greedyAd) {
        this.greedyAd = greedyAd;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd interstitialAd) {
        adMobAd = interstitialAd;
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
        facebookAd = interstitialAd;
    }

    @Override
    public void onAdDismissed() {
        // All three are reset before reloading so a closed ad is not offered again. The reload
        // follows onCreateView's rule: only when the parsed inAppLevel exceeds 0, with the
        // interstitial1 id tried before fbinterstitial1.
        adMobAd = null;
        greedyAd = null;
        facebookAd = null;
        if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > DEFAULT_INDEX) {
            if (!PrefsHelper.getPref(activity, "interstitial1", "").equalsIgnoreCase(""))
                new AdManager().loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial1", ""), DEFAULT_INDEX, VideoFragment.this);
            else if (!PrefsHelper.getPref(activity, "fbinterstitial1", "").equalsIgnoreCase(""))
                new AdManager().loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial1", ""), DEFAULT_INDEX + 1, VideoFragment.this);
        }
        // Opens the full view built in onItemClick for the tapped video.
        activity.startActivity(detailIntent);
    }

    @Override
    public void onItemClick(int index) {
        detailIntent = new Intent(activity, GalleryFullViewActivity.class);
        // The extra keeps the ImageDataFile key even though it carries videos, so
        // GalleryFullViewActivity gets the list under the same name as from ImageFragment. Tapping
        // the first row sends Position 0.
        detailIntent.putExtra("ImageDataFile", videoFiles);
        detailIntent.putExtra("Position", index);
        // A shown GreedyGame ad skips the others; it reports no close, so the player opens at once.
        // AdMob is preferred over Facebook. The Facebook ad must be loaded and not invalidated.
        // Otherwise the player opens at once.
        if (greedyAd != null && greedyAd.a()) {
            greedyAd.e.m();
            activity.startActivity(detailIntent);
        } else if (adMobAd != null) {
            // Neither this branch nor the Facebook one calls startActivity; the full view opens
            // from onAdDismissed.
            adMobAd.show(getActivity());
        } else if (facebookAd != null && facebookAd.isAdLoaded() && !facebookAd.isAdInvalidated())
            facebookAd.show();

        else {
            activity.startActivity(detailIntent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a GalleryActivity host works; anything else throws ClassCastException here.
        activity = (GalleryActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("m");
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the same fragment_history layout as the image list, and the swipe gesture is
        // handled by RefreshListener.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        // Ads are preloaded only while a network is available.
        if (MyApplication.isNetworkConnected(activity)) {
            if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > DEFAULT_INDEX) {
                if (!PrefsHelper.getPref(activity, "interstitial1", "").equalsIgnoreCase(""))
                    new AdManager().loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial1", ""), DEFAULT_INDEX, VideoFragment.this);
                else if (!PrefsHelper.getPref(activity, "fbinterstitial1", "").equalsIgnoreCase(""))
                    new AdManager().loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial1", ""), DEFAULT_INDEX + 1, VideoFragment.this);
            }
        }
        return binding.getRoot();
    }

    public final void loadVideoFiles() {
        // Rebuilding both the list and its adapter on each call means nothing from the previous
        // scan is carried over, so a deleted file drops out.
        videoFiles = new ArrayList<>();
        adapter = new FileListAdapter(activity, videoFiles, this);
        binding.recyclerView.setAdapter(adapter);
        // A null result, from a missing or unreadable directory, skips the scan, leaving the list
        // empty and noResultText unchanged.
        File[] allFiles = DownloadHelper.downloadDir.listFiles();
        if (allFiles != null) {
            for (File file : allFiles) {
                // Matching is on the URI string and is case-sensitive: clip.mp4 is listed, but
                // clip.MP4, clip.mkv and photo.jpg are not.
                if (Uri.fromFile(file).toString().endsWith(".mp4")) {
                    videoFiles.add(file);
                }
            }
            if (videoFiles.size() > 0) {
                binding.noResultText.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                binding.noResultText.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (GalleryActivity) getActivity();
        // Rescanning on every resume shows videos downloaded while the fragment was hidden.
        loadVideoFiles();
    }
}
