package app.database;

/** One row of the favorite table: its id, the template id and the serialized Template. */
public class FavoriteItem {
    public int favoriteId;
    public String videoId;
    public byte[] objectBytes;
}
