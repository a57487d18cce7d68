/*
 * A plain holder with public mutable fields; the constructor takes the five values in the same
 * order as the fields and mirrors FavoriteEntry's.
 */
package models;

/**
 * A favourite user as the instaFav table holds it.
 */
public class FavoriteItem {
    public long pk;
    public String username;
    public String fullName;
    public String profilePicUrl;
    public String profilePicId;

    public FavoriteItem(long pk, String username, String fullName, String profilePicUrl, String profilePicId) {
        this.pk = pk;
        this.username = username;
        this.fullName = fullName;
        this.profilePicUrl = profilePicUrl;
        this.profilePicId = profilePicId;
    }
}
