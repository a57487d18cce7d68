/*
 * Gson fills the private fields from the JSON keys named in @SerializedName, and the getters only
 * read them back. A missing key leaves 0, null or false.
 */
package feed;

import com.google.gson.annotations.SerializedName;

import model.FavoriteEntry;
import model.ImageVersions;

/**
 * A timeline post: id, short code (its page is /p/<code>), time taken, owner, images, media type
 * (2 is a video), like count and caption.
 */
public class FeedPost {
    /**
     * pk is the numeric id, kept apart from the string short code below.
     */
    @SerializedName("pk")
    private long id;
    @SerializedName("code")
    private String code;
    /**
     * Stored as the long the JSON gives; no unit conversion happens here.
     */
    @SerializedName("taken_at")
    private long timestamp;
    @SerializedName("user")
    private FavoriteEntry user;
    @SerializedName("image_versions2")
    private ImageVersions media;
    @SerializedName("media_type")
    private int mediaType;
    @SerializedName("like_count")
    private long likeCount;
    @SerializedName("caption")
    private Caption caption;

    /**
     * The caption arrives as a nested object, so its text is reached as getCaption().text.
     * getCaption() is null when the post has no caption key.
     */
    public static class Caption {
        @SerializedName("text")
        public String text;
    }

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public FavoriteEntry getUser() {
        return user;
    }

    public ImageVersions getMedia() {
        return media;
    }

    public int getMediaType() {
        return mediaType;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public Caption getCaption() {
        return caption;
    }
}
