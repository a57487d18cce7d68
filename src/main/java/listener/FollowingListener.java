/*
 * Both callbacks get the row position and the user entry, and their empty defaults let a screen
 * override only one.
 */
package listener;

import model.FavoriteEntry;

/**
 * A tap on a user row: the following list calls openProfile, the stories tab calls onItemClick;
 * each screen answers the one its list calls.
 */
public interface FollowingListener {
    default void openProfile(int position, FavoriteEntry item) {
    }

    default void onItemClick(int position, FavoriteEntry item) {
    }
}
