package app.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The heart's add (as HomeFeedAdapter writes it), the favourites list's read, and the heart's remove. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTableTest {

    @Test
    public void heartAddsRowListReadsItRemoveDeletesOnlyThatTemplate() {
        StartupHelper helper = new StartupHelper(RuntimeEnvironment.getApplication());
        for (String id : new String[]{"7", "9"}) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("fav_video_id", id);
            values.put("fav_object", new byte[]{1, 2, Byte.parseByte(id)});
            db.insert("favorite", null, values);
            db.close();
        }
        helper.deleteFavorite("7");

        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM favorite", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("9", c.getString(c.getColumnIndex("fav_video_id")));
        assertArrayEquals(new byte[]{1, 2, 9}, c.getBlob(c.getColumnIndex("fav_object")));
        c.close();
        db.close();
    }
}
