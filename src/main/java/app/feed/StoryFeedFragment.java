/*
 * Shows one category's story media in a two-column, paged grid and opens the full viewer on a tap,
 * showing an interstitial ad first when one is ready. The category comes from the "m" argument.
 * loadStories fetches the page named by nextPageToken, feedCallback appends it, and
 * StoryGridScrollListener calls loadStories again near the end of the grid. Ads are requested in
 * onCreateView and again in onAdDismissed; the load callbacks store them in three fields that
 * openStory checks in turn. The host must be a StoryFeedDetailActivity, because onAttach casts the
 * context to it.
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
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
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

public class StoryFeedFragment extends Fragment implements FileActionListener, AdManager.InterstitialCallback {

    public ProgressRecyclerBase binding;
    public InstagramFeedService presenter;
    public StoryAdapter adapter;
    public ArrayList<StoryMedia> stories;
    public String nextPageToken = "";
    /**
     * Set from each response and cleared by the scroll listener when it starts a request, so
     * scrolling starts no second request until a response arrives.
     */
    public boolean hasMore = false;
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Stays empty when the fragment has no arguments; a bundle without "m" sets it to null.
     */
    public String category = "";
    public StoryFeedDetailActivity activity;
    /**
     * Kept per instance. Zero means no page has loaded yet.
     * That decides whether a response replaces the list and whether an error shows the empty-state
     * text.
     */
    public int pageNumber = 0;

    public StoryFeedFragment() {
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
        stories = new ArrayList<>();
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        adapter = new StoryAdapter(activity, stories, this);
        binding.recyclerView.setAdapter(adapter);
        // The first request runs with an empty token; feedCallback or the offline branch of
        // loadStories clears this spinner.
        binding.swipeRefresh.setRefreshing(true);
        // A new view starts its list from the first page.
        pageNumber = 0;
        loadStories();
        binding.swipeRefresh.setOnRefreshListener(new androidx.constraintlayout.core.state.ViewerBackAndFeedRefresh(this));
        binding.recyclerView.addOnScrollListener(new StoryGridScrollListener(this, mLayoutManager));
        // Ads are requested only when online and when the inAppLevel pref, read as an integer with
        // "1" as default, is above zero; that pref must hold a numeric string or parseInt throws.
        if (MyApplication.isNetworkConnected(activity)) {
            if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > 0) {
                // The first non-empty id wins: interstitial1 is used when set, and fbinterstitial1
                // only otherwise, each with its own type number for loadInterstitial.
                if (!PrefsHelper.getPref(activity, "interstitial1", "").equalsIgnoreCase("")) {
                    // The fragment is passed as the callback, so a loaded ad lands in one of the
                    // three fields through the load callbacks below.
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial1", ""),
                            0, this);
                } else if (!PrefsHelper.getPref(activity, "fbinterstitial1", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial1", ""),
                            1, this);
                }
            }

        }
        return binding.getRoot();
    }

    public final void loadStories() {
        try {
            // Offline, no request is made, so the loading indicators are cleared here and a toast
            // explains why.
            if (new DownloadHelper(activity).isNetworkConnected()) {
                if (presenter != null) {
                    presenter.fetchUserDetail(feedCallback, category, nextPageToken);
                }
            } else {
                binding.swipeRefresh.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                DownloadHelper.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles pages from fetchUserDetail; each of its three handlers clears the spinner and the
     * progress bar.
     */
    public ResultCallback<UserResponse> feedCallback = new ResultCallback<UserResponse>() {
        @Override
        public void onComplete() {
            binding.progressBar.setVisibility(View.GONE);
            binding.swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onError(Throwable error) {
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            // A failure after the first page keeps the loaded stories and shows no empty-state
            // text.
            if (pageNumber == 0) {
                binding.noResultText.setVisibility(View.VISIBLE);
            }
            error.printStackTrace();
        }

        @Override
        public void onNext(UserResponse response) {
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            try {
                if (response != null) {
                    // Example: a first page of 10 items with more available clears stories, adds
                    // the 10, and sets pageNumber to 1 and hasMore to true; the next request sends
                    // the new token and its items are appended.
                    if (response.getFeedPage().getItems().size() > 0) {
                        binding.noResultText.setVisibility(View.GONE);
                        if (pageNumber == 0) {
                            stories.clear();
                        }
                        stories.addAll(response.getFeedPage().getItems());
                        pageNumber++;
                        hasMore = response.getFeedPage().isMoreAvailable();
                        // A null token leaves the previous token in place rather than going back
                        // to the first page.
                        if (response.getFeedPage().getNextPageToken() != null) {
                            nextPageToken = response.getFeedPage().getNextPageToken();
                        }
                    } else {
                        hasMore = false;
                        if (pageNumber == 0) {
                            binding.noResultText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Runs also when response is null; an exception above skips this refresh and is
                // only logged.
                adapter.notifyDataSetChanged();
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
        detailIntent = new Intent(activity, FullViewActivity.class);
        // Code names the tapped story, while the whole list goes in StoryList and Position is sent
        // as 0 whatever was tapped.
        detailIntent.putExtra("Code", "" + stories.get(position).getCode());
        detailIntent.putExtra("Story", "0");
        detailIntent.putExtra("StoryList", stories);
        detailIntent.putExtra("Position", 0);
        // A shown GreedyGame ad skips the others; it reports no close, so the screen opens at
        // once. Otherwise a ready ad is shown and the detail screen waits for onAdDismissed. With
        // no ad ready, the screen opens at once.
        if (ggInterstitial != null && ggInterstitial.a()) {
            ggInterstitial.e.m();
            //you can show this only when the ad is loaded.
            activity.startActivity(detailIntent);
        } else if (interstitial != null) {
            interstitial.show(getActivity());
        } else {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded() &&
                    !fbInterstitial.isAdInvalidated()) {
                fbInterstitial.show();
            } else {
                activity.startActivity(detailIntent);
            }
        }
    }

    /**
     * Built by openStory and started either there or by onAdDismissed after an ad closes, so
     * openStory must run before any dismissal.
     */
    public Intent detailIntent;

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
        // All three ads are dropped once one closes, so each shown ad is used once; a fresh one is
        // requested under the same pref rules, here without a network check.
        interstitial = null;
        ggInterstitial = null;
        fbInterstitial = null;
        if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > 0) {
            if (!PrefsHelper.getPref(activity, "interstitial1", "").equalsIgnoreCase("")) {
                AdManager adManager = new AdManager();
                adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial1", ""),
                        0, this);
            } else if (!PrefsHelper.getPref(activity, "fbinterstitial1", "").equalsIgnoreCase("")) {
                AdManager adManager = new AdManager();
                adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial1", ""),
                        1, this);
            }
        }
        // Opens the viewer the tap asked for, now that the ad is closed.
        activity.startActivity(detailIntent);
    }

    /**
     * Null until an ad loads and again after a dismissal; openStory checks them in this order.
     */
    public GGInterstitialAd ggInterstitial = null;
    public InterstitialAd interstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;

}
