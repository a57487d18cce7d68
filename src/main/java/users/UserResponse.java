/*
 * Top-level Gson target that splits the response into three typed parts: the profile through
 * UserDetail, and the posts and stories as two MediaPage values. A section absent from the JSON
 * reads back as null.
 */
package users;

import com.google.gson.annotations.SerializedName;

/**
 * A user's full detail (users/<id>/full_detail_info): profile, a page of posts and the stories.
 */
public class UserResponse {
    @SerializedName("user_detail")
    private UserDetail user;
    @SerializedName("feed")
    private MediaPage feedPage;
    @SerializedName("reel_feed")
    private MediaPage storyPage;

    public UserDetail getUser() {
        return user;
    }

    public MediaPage getFeedPage() {
        return feedPage;
    }

    public MediaPage getStoryPage() {
        return storyPage;
    }
}
