/*
 * Builds a new ARGB_8888 bitmap the size of the image, fills it with one colour and draws the
 * image over it at the origin, so the colour shows through transparent pixels.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Puts an image on a background of one colour (written from its caller ad/processor/S2SAdViewMapper).
 */
public final class BitmapProcessor {
    public static final BitmapProcessor INSTANCE = new BitmapProcessor();

    /** The image drawn over the colour, at the image's size; null when there is no image. */
    public static Bitmap applyBackgroundWithDefaults(BitmapProcessor processor, Context context, Bitmap image, int color, float radius, int flags) {
        if (image == null) {
            return null;
        }
        // A fresh bitmap is drawn into, so the image passed in is only read, and the result keeps
        // the image's width and height.
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(image, 0f, 0f, null);
        return result;
    }
}
