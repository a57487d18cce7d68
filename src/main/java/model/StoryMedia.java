/*
 * Gson maps the API's snake_case keys onto private fields, and the getters return them unchanged.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A post or story item of one user (user detail's feed and reel_feed). Passed whole in an Intent,
 * so it and its parts are Serializable. media_type 2 is a video.
 */
public class StoryMedia implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("media_type")
    private int mediaType;
    /**
     * Only a video is expected to carry video_versions; for other items the list stays null, so
     * read imageVersions instead.
     */
    @SerializedName("video_versions")
    private List<MediaVersion> videoVersions;
    @SerializedName("image_versions2")
    private ImageVersions imageVersions;
    /**
     * Read as a String: Gson accepts a JSON number here and keeps its text, so 123 becomes "123".
     */
    @SerializedName("taken_at")
    private String timestamp;

    public String getCode() {
        return code;
    }

    public int getMediaType() {
        return mediaType;
    }

    public List<MediaVersion> getVideoVersions() {
        return videoVersions;
    }

    public ImageVersions getImageVersions() {
        return imageVersions;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
