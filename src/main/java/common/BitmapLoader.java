/*
 * Decodes the file at a path into a bitmap through BitmapFactory.decodeFile, in one static call.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a bitmap from a file path (written from its caller ad/processor/S2SAdViewMapper); null when it can't.
 */
public final class BitmapLoader {
    public static Bitmap load(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
