/*
 * Gson fills candidates from the JSON list; it is null, not empty, when the key is absent, so
 * check it before indexing.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * image_versions2 of a media item: its sizes, largest first.
 */
public class ImageVersions implements Serializable {
    @SerializedName("candidates")
    private List<MediaVersion> candidates;

    public List<MediaVersion> getCandidates() {
        return candidates;
    }
}
