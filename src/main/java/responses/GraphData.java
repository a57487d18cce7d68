/*
 * Gson fills media from shortcode_media; getMedia, getItem and getReel all return that one object,
 * or null if the key is absent.
 */
package responses;

import com.google.gson.annotations.SerializedName;

/**
 * graphql of a post's page: the post (shortcode_media). Readers call it by three names.
 */
public class GraphData {
    @SerializedName("shortcode_media")
    private GraphMedia media;

    public GraphMedia getMedia() {
        return media;
    }

    public GraphMedia getItem() {
        return media;
    }

    public GraphMedia getReel() {
        return media;
    }
}
