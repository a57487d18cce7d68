/*
 * Requests more stories for HomeActivity when a downward scroll reaches the end of the list. It
 * stores the layout figures in activity fields and then tests them.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public class HomeScrollListener extends RecyclerView.OnScrollListener {

    public final HomeActivity activity;
    public final LinearLayoutManager layoutManager;

    public HomeScrollListener(HomeActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Upward scrolls have dy of zero or less and are skipped, so loading is only triggered
        // while moving down.
        if (dy > 0) {
            activity.retryCount = layoutManager.getChildCount();
            activity.columnCount = layoutManager.getItemCount();
            activity.pendingRequests = layoutManager.findFirstVisibleItemPosition();

            // With 6 children laid out, the first visible at 24 and 30 items, 6 + 24 >= 30
            // triggers. hasMore is cleared before loadStories, so the scroll events that follow
            // cannot fire a second request until hasMore is true again.
            if (activity.hasMore &&
                    (activity.retryCount + activity.pendingRequests) >= activity.columnCount) {

                activity.hasMore = false;
                activity.binding.loadingBar.setVisibility(View.VISIBLE);
                HomeActivity.loadStories(activity);

            }
        }
    }
}
