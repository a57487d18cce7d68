/*
 * Gson maps the user key into info; if that key is absent, getInfo returns null.
 */
package users;

import com.google.gson.annotations.SerializedName;

/**
 * user_detail of a user's full detail: holds the profile.
 */
public class UserDetail {
    @SerializedName("user")
    private UserInfo info;

    public UserInfo getInfo() {
        return info;
    }
}
