/*
 * Starts loading the next page of the following list when a downward scroll shows the last item,
 * writing its measurements into the fragment's fields.
 */
package app.feed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FollowingScrollListener extends RecyclerView.OnScrollListener {

    public final FollowingFragment fragment;
    public final LinearLayoutManager layoutManager;

    public FollowingScrollListener(FollowingFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls, with dy above zero, are checked.
        if (dy > 0) {
            fragment.visibleItemCount = layoutManager.getChildCount();
            fragment.totalItemCount = layoutManager.getItemCount();
            fragment.firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // load the next page once the end of the list is reached
            if (fragment.hasMore && ((fragment.visibleItemCount + fragment.firstVisibleItem) >= fragment.totalItemCount)) {
                // Example: 5 items shown, the first at 15 and 20 in total gives 20 >= 20, so a
                // page loads; clearing hasMore first keeps later scroll events from requesting
                // again before the response resets it.
                fragment.hasMore = false;
                fragment.binding.progressBar.setVisibility(View.VISIBLE);
                fragment.loadFollowing();
            }
        }
    }
}
