/*
 * Both methods do nothing by default, so a screen overrides only the one its list invokes.
 */
package listener;

/**
 * A tap on a grid item: the gallery tabs call onItemClick, a user's feed and stories call
 * openStory; each screen answers the one its list calls.
 */
public interface FileActionListener {
    default void onItemClick(int position) {
    }

    default void openStory(int position) {
    }
}
