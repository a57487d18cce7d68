/*
 * Plain holder for one favorite row, keeping the template as the raw bytes stored.
 */
package app.database;

/**
 * One row of the favorite table: fav_id, fav_video_id (the template id) and fav_object (the
 * serialized template).
 */
public class FavoriteItem {
    public int favoriteId;
    public String videoId;
    public byte[] objectBytes;
}
