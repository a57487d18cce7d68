/*
 * Wraps java.io.File and ContentResolver calls so that failures come back as false, null or a
 * printed stack trace instead of an exception.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the status savers: make a marker file, delete a file or a folder, read a
 * document's _data column.
 */
public class FileUtils {

    /** Creates the file if it does not exist yet (empty). */
    public static void createFile(File file) {
        try {
            // An existing file is left as it is; an IOException, as when the parent folder is
            // missing, is printed and swallowed.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteRecursively(File file) {
        // listFiles gives null for a plain file, which ends the recursion there; children go first
        // because only an empty folder can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Only this last delete decides the result; a child left behind makes it false.
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    public static boolean deleteFile(Context context, File file) {
        // context is not used.
        return deleteFile(file);
    }

    /** The _data column (the file path) of a content Uri's row, or null. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the _data column is requested; with no rows, moveToFirst is false and the
            // method returns null.
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A result without _data throws here; the catch below turns that into null as
                // well.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including the return inside the
            // try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
