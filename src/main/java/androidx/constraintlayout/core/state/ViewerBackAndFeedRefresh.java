/*
 * Acts as one listener object for two jobs, chosen by which constructor was used. As an ad-finish
 * listener it runs a status viewer's static performBack, and as a swipe-refresh listener it
 * reloads a feed or story-list fragment. Each constructor sets kind and target together, and both
 * callbacks cast target back according to kind, so the two must stay paired.
 */
package androidx.constraintlayout.core.state;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_DownloadVideoActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_ShowImageActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_ShowVideoActivity;

import app.ads3.AdManager;
import app.feed.StoryFeedFragment;
import app.feed.StoryListFragment;

/**
 * The app's merged lambda, switching on kind: the status viewers'
 * back when the interstitial asked for on back is over (kinds 0-2: the viewer's performBack), and
 * pull-to-refresh of a user's feed and stories tabs (kinds 3-4: the feed starts again from its
 * first page, the stories load again).
 */
public final class ViewerBackAndFeedRefresh implements AdManager.AdFinishListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    /**
     * 0 image viewer, 1 video viewer, 2 download viewer, 3 feed fragment, 4 story-list fragment;
     * set only by the constructors.
     */
    public final int kind;

    public ViewerBackAndFeedRefresh(GB_Version_ShowImageActivity activity) {
        this.target = activity;
        this.kind = 0;
    }

    public ViewerBackAndFeedRefresh(GB_Version_ShowVideoActivity activity) {
        this.target = activity;
        this.kind = 1;
    }

    public ViewerBackAndFeedRefresh(GB_Version_DownloadVideoActivity activity) {
        this.target = activity;
        this.kind = 2;
    }

    public ViewerBackAndFeedRefresh(StoryFeedFragment fragment) {
        this.target = fragment;
        this.kind = 3;
    }

    public ViewerBackAndFeedRefresh(StoryListFragment fragment) {
        this.target = fragment;
        this.kind = 4;
    }

    @Override
    public void onFinished() {
        switch (this.kind) {
            case 0:
                GB_Version_ShowImageActivity.performBack((GB_Version_ShowImageActivity) this.target);
                return;
            case 1:
                GB_Version_ShowVideoActivity.performBack((GB_Version_ShowVideoActivity) this.target);
                return;
            // Kind 2 reaches this call through the default branch.
            default:
                GB_Version_DownloadVideoActivity.performBack((GB_Version_DownloadVideoActivity) this.target);
        }
    }

    @Override
    public void onRefresh() {
        // Only kind 3 gets the paging reset; every other kind reaches the StoryListFragment cast,
        // where the fragment is only asked to load again.
        if (this.kind == 3) {
            StoryFeedFragment feedFragment = (StoryFeedFragment) target;
            // Page number, more-flag and token are cleared before loadStories runs, so the load
            // sees the reset paging state.
            feedFragment.pageNumber = 0;
            feedFragment.hasMore = false;
            feedFragment.nextPageToken = "";
            feedFragment.loadStories();
        } else {
            ((StoryListFragment) target).loadStories();
        }
    }
}
