/*
 * Gson fills items from the tray key; getItems and getUsers return the same list, which is null if
 * the key is missing.
 */
package reels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import story.StoryUser;

/**
 * The stories tray (feed/reels_tray): one entry a user with stories; no paging.
 */
public class ReelsTrayResponse {
    @SerializedName("tray")
    private List<StoryUser> items;

    public List<StoryUser> getItems() {
        return items;
    }

    public List<StoryUser> getUsers() {
        return items;
    }
}
