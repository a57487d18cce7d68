/*
 * Read-only profile record filled by Gson from the named keys. image holds the
 * hd_profile_pic_url_info object as a MediaVersion, and any absent key reads back as null.
 */
package users;

import com.google.gson.annotations.SerializedName;

import model.MediaVersion;

/**
 * A user's profile: names and the large profile picture.
 */
public class UserInfo {
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("username")
    private String username;
    @SerializedName("hd_profile_pic_url_info")
    private MediaVersion image;

    public String getFullName() {
        return fullName;
    }

    public String getUsername() {
        return username;
    }

    public MediaVersion getImage() {
        return image;
    }
}
