package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's favorites database: table favorite(fav_id, fav_video_id, fav_object), where
 * fav_object is a Java-serialized Template (written by the feed's heart, read by FavoriteFragment).
 */
public class StartupHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "favorite.db";

    public StartupHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (fav_id INTEGER PRIMARY KEY AUTOINCREMENT, fav_video_id TEXT, fav_object BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteFavorite(String videoId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("favorite", "fav_video_id=?", new String[]{videoId});
        db.close();
    }

    public void delete(String videoId) {
        deleteFavorite(videoId);
    }
}
