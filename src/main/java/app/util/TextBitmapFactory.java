/*
 * Paints a 48 dp square grey. Unless the text is empty, it centers the text's upper-cased first
 * letter in white, at half the square's size.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws a stand-in icon: the text's first letter, white on grey (written from its callers in ad/processor).
 */
public final class TextBitmapFactory {
    public static final TextBitmapFactory INSTANCE = new TextBitmapFactory();

    public Bitmap createBitmap(Context context, String text) {
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        // text must not be null; an empty string yields only the grey square.
        if (!text.isEmpty()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(size / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative, so this puts the baseline below the middle by half the glyph
            // height, which centers the letter vertically.
            float y = size / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text.substring(0, 1).toUpperCase(), size / 2f, y, paint);
        }
        return bitmap;
    }
}
