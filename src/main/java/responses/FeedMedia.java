/*
 * Gson fills items from edges; it is null, not empty, when the key is missing.
 */
package responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * edge_sidecar_to_children: the pages of a carousel post.
 */
public class FeedMedia {
    @SerializedName("edges")
    private List<FeedItem> items;

    public List<FeedItem> getItems() {
        return items;
    }
}
