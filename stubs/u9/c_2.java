// The obfuscated copy of the Blurry library that the app calls (u9.c_2 = Blurry, c_2.a_2 = its bitmap composer,
// b_2 = its blur options); it hands the work to the served jp.wasabeef:blurry, whose option class is not public.
package u9;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import jp.wasabeef.blurry.Blurry;

public class c_2 {
    /** The log tag's id. */
    public static int a = 0;

    /** Blurs a bitmap into an image view. */
    public static class a_2 {
        private final Context context;
        private final Bitmap bitmap;
        private final boolean async;

        /**
         * The options argument is ignored, so the blur always uses the served Blurry's default
         * radius and sampling rather than any factor passed in.
         */
        public a_2(Context context, Bitmap bitmap, b_2 options, boolean async) {
            this.context = context;
            this.bitmap = bitmap;
            this.async = async;
        }

        /** into */
        public void a(ImageView target) {
            Blurry.Composer composer = Blurry.with(context);
            if (async) composer = composer.async();
            composer.from(bitmap).into(target);
        }
    }
}
