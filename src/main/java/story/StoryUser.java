/*
 * Gson fills user from the user key; getUser returns null when the entry has none.
 */
package story;

import com.google.gson.annotations.SerializedName;

import model.FavoriteEntry;

/**
 * One entry of the stories tray: the user whose stories it holds.
 */
public class StoryUser {
    @SerializedName("user")
    private FavoriteEntry user;

    public FavoriteEntry getUser() {
        return user;
    }
}
