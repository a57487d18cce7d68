/*
 * Gson fills media from node; getMedia and getMediaInfo return the same object, which is null if
 * node is absent.
 */
package responses;

import com.google.gson.annotations.SerializedName;

/**
 * One edge of a carousel: its node is a page of the post.
 */
public class FeedItem {
    @SerializedName("node")
    private GraphMedia media;

    public GraphMedia getMedia() {
        return media;
    }

    public GraphMedia getMediaInfo() {
        return media;
    }
}
