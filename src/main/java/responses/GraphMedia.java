/*
 * Gson fills each private field from its @SerializedName key, and several getters share each
 * field, so a reader may use any of the names. The same class describes a post and each page of a
 * carousel, with children nesting more GraphMedia through FeedMedia and FeedItem.
 */
package responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.MediaVersion;

/**
 * A post or one page of a carousel: video or image sizes (smallest first), time taken, and for a
 * carousel its children.
 */
public class GraphMedia {
    @SerializedName("id")
    private String id;
    @SerializedName("is_video")
    private boolean video;
    /**
     * Absent for images, which leaves it null; getUrl returns this video url too, not an image
     * url.
     */
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("taken_at_timestamp")
    private long timestamp;
    @SerializedName("display_resources")
    private List<MediaVersion> images;
    /**
     * Null for a single post without a carousel, so check it before reading its items.
     */
    @SerializedName("edge_sidecar_to_children")
    private FeedMedia children;

    public String getId() {
        return id;
    }

    public boolean isVideo() {
        return video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUrl() {
        return videoUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<MediaVersion> getImages() {
        return images;
    }

    public List<MediaVersion> getVersions() {
        return images;
    }

    public FeedMedia getChildren() {
        return children;
    }

    public FeedMedia getMedia() {
        return children;
    }

    public FeedMedia getItems() {
        return children;
    }
}
