/*
 * The alternate name lets one class read both payload shapes; if both keys appear, Gson keeps
 * whichever it reads last.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of an image or video: "url" in the API's media, "src" in a post page's display_resources.
 */
public class MediaVersion implements Serializable {
    @SerializedName(value = "url", alternate = {"src"})
    private String url;

    public String getUrl() {
        return url;
    }
}
