/*
 * Pull-to-refresh handler for HomeActivity: it sets the static loaded page count to zero, hasMore
 * to false and the cursor to empty before calling loadFeed, so loadFeed starts from fresh paging
 * state.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeActivity activity;
    public HomeRefreshListener(HomeActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh() {
        HomeActivity.loadedPageCount = 0;
        activity.hasMore = false;
        activity.nextCursor = "";
        activity.loadFeed();
    }
}
