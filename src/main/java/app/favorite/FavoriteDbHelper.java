/*
 * Keeps a local SQLite table of favorited items keyed by the pk string, with the username, full
 * name and profile picture id and URL stored beside it. toggleFavorite is the main entry point: it
 * checks isFavorite and then either deletes every row with that pk or inserts a new one, so one
 * call flips the state.
 */
package app.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    public FavoriteDbHelper(Context context) {
        // Schema version 3; raising it runs onUpgrade. Calling getReadableDatabase here opens the
        // file at construction, so onCreate or onUpgrade runs now rather than on the first query.
        super(context, "lylyReelsDownloader.db", null, 3);
        getReadableDatabase();
        Log.d("DB onCreatesdsd", "onCreate: 1");
    }

    public boolean isFavorite(String pk) {
        String selectQuery = "SELECT  * FROM instaFav WHERE pk=?";
        SQLiteDatabase db2 = getWritableDatabase();
        Cursor food = db2.rawQuery(selectQuery, new String[]{String.valueOf(pk)});
        Log.d("checkFavWall", food.getCount() + " " + food.moveToFirst());
        // True as soon as at least one row matches, so duplicate rows for a pk still count as one
        // favorite.
        if (food.moveToFirst()) {
            return true;
        } else {
            return false;
        }
    }

    public void removeFavorite(String pk) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from instaFav where pk=?", new Object[]{pk});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("DB onCreate", "onCreate: 2");

        db.execSQL("CREATE TABLE instaFav(autoId INTEGER PRIMARY KEY AUTOINCREMENT,pk TEXT,username  TEXT,full_name  TEXT DEFAULT '',profile_pic_id  TEXT,profile_pic_url  TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and rebuilds it empty, so all stored favorites are
        // lost.
        db.execSQL("DROP TABLE IF EXISTS instaFav");
        onCreate(db);
    }


    public void toggleFavorite(String pk, String username, String full_name, String profile_pic_id, String profile_pic_url) {
        SQLiteDatabase db = getWritableDatabase();

        if (isFavorite(pk)) {
            removeFavorite(pk);
            db.close();
        } else {


            ContentValues values = new ContentValues();
            values.put("pk", pk);
            values.put("username", username);
            values.put("full_name", full_name);
            values.put("profile_pic_url", profile_pic_url);
            values.put("profile_pic_id", profile_pic_id);

            db.insert("instaFav", null, values);

            db.close();
        }
    }

}
