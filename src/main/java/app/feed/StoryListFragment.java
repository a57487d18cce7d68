/*
 * Shows one category's stories in a two-column grid as a single page, with pull-to-refresh and a
 * tap that opens the full viewer, showing an interstitial ad first when one is ready. Each
 * loadStories call asks the feed service for the category from the "m" argument with an empty
 * token. callback then replaces the grid's adapter with one built on the returned list. Ads use
 * the interstitial3 and fbinterstitial3 prefs; the load callbacks store them in three fields that
 * openStory checks in turn, and onAdDismissed starts the viewer after an ad closes. The host must
 * be a StoryFeedDetailActivity, because onAttach casts the context to it.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FullViewActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.StoryFeedDetailActivity;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import app.binding.ProgressRecyclerBase;
import app.downloader.DownloadHelper;
import app.gallery.ui.StoryAdapter;
import listener.FileActionListener;
import model.StoryMedia;
import users.UserResponse;
import instagram.InstagramFeedService;

import java.util.ArrayList;

import callbacks.ResultCallback;

public class StoryListFragment extends Fragment implements FileActionListener, AdManager.InterstitialCallback {

    public ProgressRecyclerBase binding;
    public InstagramFeedService presenter;
    public StoryAdapter adapter;
    /**
     * Null until the first non-empty response, and replaced rather than appended to on each
     * response.
     */
    public ArrayList<StoryMedia> items;
    public static final int initialPage = 0;
    public String category = "";
    public StoryFeedDetailActivity activity;

    public StoryListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (StoryFeedDetailActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("m");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_story, container, false);
        presenter = InstagramFeedService.getInstance(activity);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // No adapter is set here; the grid stays empty until callback attaches one.
        loadStories();
        binding.swipeRefresh.setOnRefreshListener(new androidx.constraintlayout.core.state.ViewerBackAndFeedRefresh(this));
        // Ads are requested only when online and when inAppLevel, read as an integer with "1" as
        // default, is above zero; the first non-empty of interstitial3 and fbinterstitial3 is
        // used.
        if (new DownloadHelper(getActivity()).isNetworkConnected()) {
            if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getPref(activity, "interstitial3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial3", ""),
                            0, this);
                } else if (!PrefsHelper.getPref(activity, "fbinterstitial3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial3", ""),
                            1, this);
                }
            }
        }
        return binding.getRoot();
    }

    public final void loadStories() {
        try {
            if (new DownloadHelper(activity).isNetworkConnected()) {
                if (presenter != null) {
                    // The spinner is turned on here for every request, so the first load and a
                    // refresh look the same; callback turns it off.
                    binding.swipeRefresh.setRefreshing(true);
                    // The token is always empty, so every call fetches the same first page.
                    presenter.fetchUserDetail(callback, category, "");
                }
            } else {
                // Offline, no request is made, so the indicators are cleared here and a toast
                // explains why.
                binding.swipeRefresh.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                DownloadHelper.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These handlers touch only the refresh spinner and leave the progress bar as it is.
     */
    public ResultCallback<UserResponse> callback = new ResultCallback<UserResponse>() {
        @Override
        public void onComplete() {
            binding.swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onError(Throwable error) {
            binding.swipeRefresh.setRefreshing(false);
            error.printStackTrace();
        }

        @Override
        public void onNext(UserResponse response) {
            binding.swipeRefresh.setRefreshing(false);
            try {
                // A null response or page throws here and is caught and logged, leaving the grid
                // as it was.
                if (response.getStoryPage().getItems().size() > 0) {
                    binding.noResultText.setVisibility(View.GONE);
                    // Example: a refresh returning 12 stories discards the old list and adapter
                    // and shows exactly those 12.
                    items = response.getStoryPage().getItems();
                    adapter = new StoryAdapter(activity, items, StoryListFragment.this);
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    // An empty page shows the empty-state text but keeps any earlier adapter, so
                    // earlier stories remain in the grid.
                    binding.noResultText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        activity = (StoryFeedDetailActivity) getActivity();
    }

    @Override
    public void openStory(int position) {
        intent = new Intent(activity, FullViewActivity.class);
        // Code and Position come from the tapped item, and the whole current list goes in
        // StoryList.
        intent.putExtra("Code", "" + items.get(position).getCode());
        intent.putExtra("Story", "1");
        intent.putExtra("StoryList", items);
        intent.putExtra("Position", position);
        // A shown GreedyGame ad skips the others; it reports no close, so the screen opens at
        // once. Otherwise a ready ad is shown and the detail screen waits for onAdDismissed. With
        // no ad ready, the screen opens at once.
        if (ggInterstitial != null && ggInterstitial.a()) {
            ggInterstitial.e.m();
            //you can show this only when the ad is loaded.
            activity.startActivity(intent);
        } else if (interstitial != null) {
            interstitial.show(getActivity());
        } else {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded() &&
                    !fbInterstitial.isAdInvalidated()) {
                fbInterstitial.show();
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Built by openStory and started either there or in onAdDismissed after an ad closes.
     */
    public Intent intent;

    @Override
    public void onGgAdLoaded(GGInterstitialAd ggInterstitialAd) {
        this.ggInterstitial = ggInterstitialAd;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd interstitialAd) {
        this.interstitial = interstitialAd;
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
        this.fbInterstitial = interstitialAd;
    }

    @Override
    public void onAdFailed(int errorCode) {
    }

    @Override
    public void onAdDismissed() {
        // All three ads are dropped once one closes, so each is shown once, and a new one is
        // requested under the same pref rules, here without a network check.
        interstitial = null;
        ggInterstitial = null;
        fbInterstitial = null;
        if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > 0) {
            if (!PrefsHelper.getPref(activity, "interstitial3", "").equalsIgnoreCase("")) {
                AdManager adManager = new AdManager();
                adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial3", ""),
                        0, this);
            } else if (!PrefsHelper.getPref(activity, "fbinterstitial3", "").equalsIgnoreCase("")) {
                AdManager adManager = new AdManager();
                adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial3", ""),
                        1, this);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Null until an ad loads and again after a dismissal; openStory checks them in this order.
     */
    public GGInterstitialAd ggInterstitial = null;
    public InterstitialAd interstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;
}
