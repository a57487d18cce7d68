package feed;

import com.google.gson.annotations.SerializedName;

import model.FavoriteEntry;
import model.ImageVersions;

/**
 * A timeline post: id, short code (its page is /p/<code>), time taken, owner and images.
 */
public class FeedPost {
    @SerializedName("pk")
    private long id;
    @SerializedName("code")
    private String code;
    @SerializedName("taken_at")
    private long timestamp;
    @SerializedName("user")
    private FavoriteEntry user;
    @SerializedName("image_versions2")
    private ImageVersions media;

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
}
