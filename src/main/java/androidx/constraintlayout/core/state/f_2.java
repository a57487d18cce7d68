package androidx.constraintlayout.core.state;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.StoryFeedFragment;
import app.feed.StoryListFragment;

/**
 * Pull-to-refresh of a user's feed and stories tabs (the app's merged lambda, named as its callers
 * name it): the feed starts again from its first page, the stories load again.
 */
public final class f_2 implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public f_2(StoryFeedFragment fragment) {
        this.target = fragment;
    }

    public f_2(StoryListFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onRefresh() {
        if (target instanceof StoryFeedFragment) {
            StoryFeedFragment feedFragment = (StoryFeedFragment) target;
            StoryFeedFragment.pageNumber = 0;
            feedFragment.hasMore = false;
            feedFragment.nextPageToken = "";
            feedFragment.loadStories();
        } else {
            ((StoryListFragment) target).loadStories();
        }
    }
}
