/*
 * Adapts the feed screen's listener to the callback interface the shared gallery FeedAdapter
 * expects: each of the five row clicks is forwarded, with the same position and post, to the
 * matching listener method.
 */
package adapter;

import android.app.Activity;

import java.util.List;

import feed.FeedPost;
import listener.FeedItemListener;

/**
 * The feed (FeedActivity): the timeline rows of app.gallery.ui.FeedAdapter, their buttons handed
 * to the feed screen's listener.
 */
public class FeedAdapter extends app.gallery.ui.FeedAdapter {
    public FeedAdapter(Activity activity, List<Object> items, final FeedItemListener listener) {
        // The anonymous callback captures listener, which is why the parameter is final; a null
        // listener fails only when a row is clicked.
        super(activity, items, new callbacks.FeedItemListener() {
            @Override
            public void onShareClicked(int position, FeedPost post) {
                listener.onShareClick(position, post);
            }

            @Override
            public void onDownloadClicked(int position, FeedPost post) {
                listener.onDownloadClick(position, post);
            }

            @Override
            public void onRepostClicked(int position, FeedPost post) {
                listener.onRepostClick(position, post);
            }

            // Names differ between the two interfaces: a story user click becomes onProfileClick,
            // and a story click below becomes onPostClick.
            @Override
            public void onStoryUserClicked(int position, FeedPost post) {
                listener.onProfileClick(position, post);
            }

            @Override
            public void onStoryClicked(int position, FeedPost post) {
                listener.onPostClick(position, post);
            }
        });
    }
}
