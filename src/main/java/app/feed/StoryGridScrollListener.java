/*
 * Starts loading the next page of the story grid when a downward scroll shows the last item,
 * writing its measurements into the fragment's fields.
 */
package app.feed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StoryGridScrollListener extends RecyclerView.OnScrollListener {

    public final StoryFeedFragment fragment;
    public final GridLayoutManager layoutManager;

    public StoryGridScrollListener(StoryFeedFragment fragment, GridLayoutManager layoutManager) {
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
                // Example: in the two-column grid, 6 item views shown, the first at 14 and 20 in
                // total gives 20 >= 20, so a page loads; clearing hasMore first stops later events
                // from requesting again before feedCallback resets it.
                fragment.hasMore = false;
                fragment.binding.progressBar.setVisibility(View.VISIBLE);
                fragment.loadStories();
            }
        }
    }
}
