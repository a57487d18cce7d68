/*
 * Gets the row's adapter position and the user entry whose star was tapped.
 */
package listener;

import model.FavoriteEntry;

/**
 * The favourite star of a following row.
 */
public interface FavoriteToggleListener {
    void onFavoriteToggle(int position, FavoriteEntry item);
}
