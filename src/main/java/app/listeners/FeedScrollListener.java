/*
 * Loads the next page of FeedActivity when a downward scroll brings the end of the list on screen.
 * It writes the layout figures into activity fields, and the trigger check then reads them back.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FeedActivity;

public class FeedScrollListener extends RecyclerView.OnScrollListener {

    public final FeedActivity activity;
    public final LinearLayoutManager layoutManager;

    public FeedScrollListener(FeedActivity activity, LinearLayoutManager layoutManager) {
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

        // Only a positive dy passes, so upward scrolls never start a load.
        if (dy > 0) {
            activity.lastPosition = layoutManager.getChildCount();
            activity.retryCount = layoutManager.getItemCount();
            activity.itemCount = layoutManager.findFirstVisibleItemPosition();

            // With 5 children laid out, the first visible at position 15 and 20 items in all, 5 +
            // 15 >= 20 starts a load. Clearing hasMore first stops later scroll events from
            // starting another load until it is set true again.
            if (activity.hasMore &&
                    (activity.lastPosition + activity.itemCount) >= activity.retryCount) {
                activity.hasMore = false;
                activity.binding.loadingView.setVisibility(View.VISIBLE);
                activity.loadFeed();
            }
        }
    }
}
