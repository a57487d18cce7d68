/*
 * Each callback gets the adapter position and the FeedPost of the row whose button was tapped, so
 * one screen can handle every row.
 */
package listener;

import feed.FeedPost;

/**
 * The feed row's buttons (FeedActivity): download, repost, share, the post and its owner.
 */
public interface FeedItemListener {
    void onDownloadClick(int position, FeedPost post);

    void onRepostClick(int position, FeedPost post);

    void onShareClick(int position, FeedPost post);

    void onPostClick(int position, FeedPost post);

    void onProfileClick(int position, FeedPost post);
}
