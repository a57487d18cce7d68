package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database, which holds the favorite table of saved templates. Callers read and
 * write the table through getWritableDatabase(); removal by template id is here.
 */
public class StartupHelper extends SQLiteOpenHelper {

    public StartupHelper(Context context) {
        // Version 1, so onCreate runs only when the file does not exist yet; onUpgrade is never
        // reached until this number is raised.
        super(context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // fav_video_id is not unique, so one template can be stored more than once, which is why
        // deletion removes all matching rows.
        db.execSQL("CREATE TABLE favorite(fav_id INTEGER PRIMARY KEY AUTOINCREMENT, fav_video_id TEXT, fav_object BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Deletes every favorite row of this template id. */
    public void deleteFavorite(String videoId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("favorite", "fav_video_id=?", new String[]{videoId});
        // Closes the connection that getWritableDatabase just returned.
        db.close();
    }

    /** The same removal, as the favorites list calls it. */
    public void delete(String videoId) {
        deleteFavorite(videoId);
    }
}
