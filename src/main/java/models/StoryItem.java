/*
 * isVideo tells which url to read; being Serializable lets a list of pages go into an Intent.
 */
package models;

import java.io.Serializable;

/**
 * One page of the full view: a picture or a video, and when it was taken.
 */
public class StoryItem implements Serializable {
    public boolean isVideo;
    public String videoUrl;
    public String imageUrl;
    public String timestamp;
}
