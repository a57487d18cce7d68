/*
 * Gson fills the private fields from the keys in @SerializedName, and each getter pair reads the
 * same field, so changing a field affects both names; a key missing from the JSON leaves its
 * string null.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user as the social API sends it (tray entry, following list, post owner). The readers ask for
 * the same values under two names each.
 */
public class FavoriteEntry implements Serializable {
    /**
     * The numeric user id, returned by both getUserId and getId; it stays 0 if pk is absent.
     */
    @SerializedName("pk")
    private long pk;
    @SerializedName("username")
    private String username;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("profile_pic_url")
    private String profilePicUrl;
    @SerializedName("profile_pic_id")
    private String profilePicId;

    public long getUserId() {
        return pk;
    }

    public long getId() {
        return pk;
    }

    public String getName() {
        return fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUserName() {
        return username;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileImage() {
        return profilePicUrl;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getProfilePicId() {
        return profilePicId;
    }
}
