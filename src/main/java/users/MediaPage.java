/*
 * Gson fills these private fields from the keys named in each SerializedName, and the getters only
 * return them. A key missing from the JSON leaves items and nextPageToken null and moreAvailable
 * false.
 */
package users;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.StoryMedia;

/**
 * A page of one user's posts (feed) or stories (reel_feed). next_max_id asks for the next page
 * while more_available is true.
 */
public class MediaPage {
    @SerializedName("items")
    private ArrayList<StoryMedia> items;
    @SerializedName("more_available")
    private boolean moreAvailable;
    @SerializedName("next_max_id")
    private String nextPageToken;

    public ArrayList<StoryMedia> getItems() {
        return items;
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
