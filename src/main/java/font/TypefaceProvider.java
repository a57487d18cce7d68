/*
 * Two separate instances exist, companion and Holder.provider, each with its own customTypeface
 * starting null; setting one leaves the other unchanged.
 */
package font;

import android.graphics.Typeface;

/**
 * Holds the custom typeface the ad SDK draws its text with (written from its caller app/setup/SdkInitCallback).
 */
public class TypefaceProvider {
    public static final TypefaceProvider companion = new TypefaceProvider();

    public Typeface customTypeface;

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final TypefaceProvider provider = new TypefaceProvider();
    }
}
