/*
 * Fetches the reels tray through InstagramFeedService, lists it in a vertical RecyclerView and
 * opens StoryFeedDetailActivity for the tapped entry. loadStories runs once from onCreateView and
 * again on each swipe. Every result arrives in storiesCallback, which stops the refresh spinner
 * and installs a new adapter. Taps follow the same interstitial sequence as the gallery fragments:
 * the Intent is kept in detailIntent and started either at once or from onAdDismissed.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FollowingActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.StoryFeedDetailActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import app.binding.ListBinding;
import app.downloader.DownloadHelper;
import app.gallery.ui.StoryAdapter3;

import instagram.InstagramFeedService;

import observer.ResultCallback;

import listener.FollowingListener;

import model.FavoriteEntry;
import reels.ReelsTrayResponse;

/**
 * Needs a FollowingActivity host. The activity field is set from it in onAttach and onResume, and
 * every preference read, ad load and startActivity call uses that field.
 */
public class StoryFragment extends Fragment implements FollowingListener, AdManager.InterstitialCallback {
    public static final int DEFAULT_INDEX = 0;
    public StoryAdapter3 adapter;
    public ListBinding binding;

    public FollowingActivity activity;
    public InstagramFeedService repository;
    public Intent detailIntent;

    /**
     * Runs once per fetchReelsTray call, and all three outcomes switch the refresh spinner off,
     * including the one turned on in onCreateView.
     */
    public ResultCallback<ReelsTrayResponse> storiesCallback = new ResultCallback<ReelsTrayResponse>() {
        @Override
        public void onSuccess(ReelsTrayResponse feeds) {
            binding.swipeRefresh.setRefreshing(false);
            try {
                // A non-empty tray gets a brand-new StoryAdapter3, so earlier items are discarded
                // rather than merged. An empty tray only shows noResultText and leaves the adapter
                // set earlier in place. An exception thrown while reading the response is printed
                // and leaves the view unchanged.
                if (feeds.getItems().size() > 0) {
                    binding.noResultText.setVisibility(View.GONE);
                    adapter = new StoryAdapter3(activity, feeds.getItems(), StoryFragment.this);
                    binding.recyclerView.setAdapter(adapter);
                } else
                    binding.noResultText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            binding.swipeRefresh.setRefreshing(false);
            throwable.printStackTrace();
        }

        @Override
        public void onComplete() {
            binding.swipeRefresh.setRefreshing(false);
        }
    };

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
        // All three references are dropped so the ad that just closed is not offered on the next
        // tap.
        adMobAd = null;
        greedyAd = null;
        facebookAd = null;
        // onCreateView needs inAppLevel above 1 and reads the interstitial2 keys. This reload
        // needs only inAppLevel above 0 and reads the interstitial1 keys, so a level of "1" passes
        // here but not there.
        if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > DEFAULT_INDEX) {
            if (!PrefsHelper.getPref(activity, "interstitial1", "").equalsIgnoreCase(""))
                new AdManager().loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial1", ""), DEFAULT_INDEX, StoryFragment.this);
            else if (!PrefsHelper.getPref(activity, "fbinterstitial1", "").equalsIgnoreCase(""))
                new AdManager().loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial1", ""), DEFAULT_INDEX + 1, StoryFragment.this);
        }
        activity.startActivity(detailIntent);
    }

    @Override
    public void onItemClick(int index, FavoriteEntry entry) {
        detailIntent = new Intent(activity, StoryFeedDetailActivity.class);
        // String concatenation turns each field into text: a numeric id 123 becomes "123", and a
        // null name becomes the string "null" rather than a missing extra.
        detailIntent.putExtra("UserId", "" + entry.getUserId());
        detailIntent.putExtra("Name", "" + entry.getName());
        detailIntent.putExtra("UserName", "" + entry.getUserName());
        detailIntent.putExtra("ProfileImage", "" + entry.getProfileImage());

        // A shown GreedyGame ad skips the others; it reports no close, so the detail screen opens at
        // once.
        // AdMob is preferred over Facebook. The Facebook ad must be loaded and not invalidated.
        // Otherwise the detail screen opens immediately.
        if (greedyAd != null && greedyAd.a()) {
            greedyAd.e.m();
            activity.startActivity(detailIntent);
        } else if (adMobAd != null) {
            // Neither this branch nor the Facebook one starts the detail screen; onAdDismissed
            // starts the stored detailIntent.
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
        // Any host other than FollowingActivity makes this cast throw ClassCastException.
        activity = (FollowingActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_following, container, false);
        // The repository has to be set before loadStories below, which skips the fetch while it is
        // null.
        repository = InstagramFeedService.getInstance(activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The spinner is switched on before the first fetch and switched off by storiesCallback or
        // by the offline branch of loadStories.
        binding.swipeRefresh.setRefreshing(true);
        loadStories();
        // On a swipe the spinner is cleared right after the request is issued, before the callback
        // reports back.
        binding.swipeRefresh.setOnRefreshListener(
                () -> {
                    loadStories();
                    binding.swipeRefresh.setRefreshing(false);
                });

        if (MyApplication.isNetworkConnected(activity)) {
            // DEFAULT_INDEX + 1 makes this require an inAppLevel of at least 2, so the default "1"
            // preloads no ad.
            if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > DEFAULT_INDEX + 1) {
                if (!PrefsHelper.getPref(activity, "interstitial2", "").equalsIgnoreCase(""))
                    new AdManager().loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial2", ""), DEFAULT_INDEX, StoryFragment.this);
                else if (!PrefsHelper.getPref(activity, "fbinterstitial2", "").equalsIgnoreCase(""))
                    new AdManager().loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial2", ""), DEFAULT_INDEX + 1, StoryFragment.this);
            }
        }
        return binding.getRoot();
    }

    public final void loadStories() {
        try {
            // Connectivity is checked through a new DownloadHelper on every call. When offline no
            // fetch is made: the spinner and progress bar are hidden and a no-connection toast is
            // shown.
            if (new DownloadHelper(activity).isNetworkConnected()) {
                if (repository != null) {
                    repository.fetchReelsTray(storiesCallback);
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

    @Override
    public void onResume() {
        super.onResume();
        // Only the activity reference is refreshed; stories are fetched on creation and on swipe,
        // not on resume.
        activity = (FollowingActivity) getActivity();
    }
}
