/*
 * Callbacks for one feed row's buttons; each passes the adapter position and the FeedPost bound
 * there, so the receiver needn't look the post up again.
 */
package callbacks;

import feed.FeedPost;

/**
 * The timeline row's buttons (HomeActivity): share, download, repost, the owner and the post.
 */
public interface FeedItemListener {
    void onShareClicked(int position, FeedPost post);

    void onDownloadClicked(int position, FeedPost post);

    void onRepostClicked(int position, FeedPost post);

    void onStoryUserClicked(int position, FeedPost post);

    void onStoryClicked(int position, FeedPost post);
}
