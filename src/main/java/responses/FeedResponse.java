/*
 * Gson fills data from graphql; getData returns null when that key is missing.
 */
package responses;

import com.google.gson.annotations.SerializedName;

/**
 * A post's page as JSON (/p/<code>?__a=1): graphql holds the post.
 */
public class FeedResponse {
    @SerializedName("graphql")
    private GraphData data;

    public GraphData getData() {
        return data;
    }
}
