/*
 * Gson fills three fields from one page of the followed users. The flag that says whether more
 * pages follow is read from the big_list key into the field named moreAvailable.
 */
package following;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.FavoriteEntry;

/**
 * One page of the users the logged-in user follows. next_max_id asks for the next page while
 * big_list is true.
 */
public class FollowingResponse {
    /**
     * Null when the response has no users key, so a caller checks it before iterating.
     */
    @SerializedName("users")
    private List<FavoriteEntry> users;
    @SerializedName("big_list")
    private boolean moreAvailable;
    @SerializedName("next_max_id")
    private String nextPageToken;

    public List<FavoriteEntry> getUsers() {
        return users;
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
