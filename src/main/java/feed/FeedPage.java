/*
 * Gson fills three fields from the page's JSON, and each field is read through two getter names
 * that return the same value. A key missing from the JSON leaves its field at null or false.
 */
package feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the timeline. next_max_id asks for the next page while more_available is true.
 */
public class FeedPage {
    @SerializedName("items")
    private List<FeedPost> items;
    @SerializedName("more_available")
    private boolean moreAvailable;
    @SerializedName("next_max_id")
    private String nextCursor;

    public List<FeedPost> getItems() {
        return items;
    }

    /**
     * Returns the same items list as getItems.
     */
    public List<FeedPost> getPosts() {
        return items;
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    /**
     * Returns the same flag as isMoreAvailable.
     */
    public boolean hasMore() {
        return moreAvailable;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    /**
     * Returns the same cursor as getNextCursor.
     */
    public String getCursor() {
        return nextCursor;
    }
}
