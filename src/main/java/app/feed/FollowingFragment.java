/*
 * Shows the accounts the user follows as a vertical, paged list, with pull-to-refresh, a tap that
 * opens a user's detail screen and a favourite toggle. onCreateView builds the list and adapter,
 * then calls loadFollowing, which asks the shared feed service for the page named by nextPageToken
 * and reports to callback. The callback appends the users, stores the next token and sets hasMore.
 * FollowingScrollListener reads hasMore and calls loadFollowing again near the end of the list.
 * The host must be a FollowingActivity, because onAttach casts the context to it.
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

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FollowingActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.StoryFeedDetailActivity;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.binding.ListBinding;
import app.downloader.DownloadHelper;
import app.favorite.FavoriteDbHelper;
import app.gallery.ui.FollowingAdapter;
import listener.FavoriteToggleListener;
import listener.FollowingListener;
import model.FavoriteEntry;
import following.FollowingResponse;
import callbacks.ResultCallback;
import eventstore.RefreshListener;
import instagram.InstagramFeedService;

import java.util.ArrayList;

public class FollowingFragment extends Fragment implements FollowingListener, FavoriteToggleListener {

    public ListBinding binding;
    public InstagramFeedService presenter;
    public FollowingAdapter adapter;
    /**
     * The list handed to the adapter; callback clears it on a first page, adds to it, then calls
     * notifyDataSetChanged.
     */
    public ArrayList<FavoriteEntry> items;
    public String nextPageToken = "";
    /**
     * Set from each non-empty response and cleared by the scroll listener when it starts a
     * request, so scrolling starts no second request until a response sets it again.
     */
    public boolean hasMore = false;
    public FavoriteDbHelper headerAdapter;
    /**
     * Written and read by FollowingScrollListener on each downward scroll.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public FollowingActivity activity;
    /**
     * Counts pages added to items; zero makes the next non-empty response replace the list instead
     * of appending. Static, so the count is shared by every instance of this fragment.
     */
    public static int pageNumber = 0;

    public FollowingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FollowingActivity; the reference feeds
        // the service, adapter, toasts and the profile intent.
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
        presenter = InstagramFeedService.getInstance(activity);
        headerAdapter = new FavoriteDbHelper(activity);
        items = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new FollowingAdapter(activity, items, this, this);
        binding.recyclerView.setAdapter(adapter);
        // The spinner goes on before the first request; callback or the offline branch of
        // loadFollowing turns it off.
        binding.swipeRefresh.setRefreshing(true);
        // binding, presenter and adapter must be set before this call, since callback and the
        // offline branch use them.
        loadFollowing();
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        binding.recyclerView.addOnScrollListener(new FollowingScrollListener(this, mLayoutManager));
        return binding.getRoot();
    }

    public final void loadFollowing() {
        try {
            // Offline, no request is made, so the loading indicators are cleared here rather than
            // by callback.
            if (new DownloadHelper(activity).isNetworkConnected()) {
                if (presenter != null) {
                    // An empty token asks for the first page; afterwards it holds the token stored
                    // by callback.
                    presenter.fetchFollowing(callback, nextPageToken);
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

    public ResultCallback<FollowingResponse> callback = new ResultCallback<FollowingResponse>() {
        @Override
        public void onComplete() {
            binding.progressBar.setVisibility(View.GONE);
            binding.swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onError(Throwable error) {
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            error.printStackTrace();
        }

        @Override
        public void onNext(FollowingResponse response) {
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            try {
                if (response != null) {
                    // Example: a first response with 20 users and more available clears items,
                    // adds the 20, sets pageNumber to 1 and hasMore to true, and stores the token;
                    // the next scroll request passes that token and its users are appended.
                    if (response.getUsers().size() > 0) {
                        binding.noResultText.setVisibility(View.GONE);
                        if (pageNumber == 0) {
                            items.clear();
                        }
                        items.addAll(response.getUsers());
                        pageNumber++;
                        hasMore = response.isMoreAvailable();
                        if (hasMore) {
                            nextPageToken = "" + response.getNextPageToken();
                        }
                    } else {
                        // An empty page ends paging; the empty-state text appears only when
                        // nothing has loaded yet, so earlier pages stay on screen.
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
        activity = (FollowingActivity) getActivity();
    }

    @Override
    public void openProfile(int position, FavoriteEntry item) {
        Intent i = new Intent(activity, StoryFeedDetailActivity.class);
        // Each value is concatenated with "", so the detail screen receives all four extras as
        // strings whatever their types.
        i.putExtra("UserId", "" + item.getUserId());
        i.putExtra("Name", "" + item.getName());
        i.putExtra("UserName", "" + item.getUserName());
        i.putExtra("ProfileImage", "" + item.getProfileImage());
        startActivity(i);
    }

    /**
     * A long press on a followed user stores it as a favourite, or removes it when it already is
     * one; the favourites screen lists what this writes.
     */
    @Override
    public void onFavoriteToggle(int position, FavoriteEntry item) {
        headerAdapter.toggleFavorite("" + item.getUserId(), item.getUserName(), item.getName(), item.getProfilePicId(), item.getProfileImage());
        // The toast reads the stored state back after the toggle, so its wording follows what the
        // database now holds.
        DownloadHelper.showToast(getActivity(), headerAdapter.isFavorite("" + item.getUserId()) ? "Added to favorites" : "Removed from favorites");
    }
}
