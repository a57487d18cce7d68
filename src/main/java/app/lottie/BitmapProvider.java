/*
 * Supplies the bitmap for a Lottie image asset, or null when none exists.
 */
package app.lottie;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapProvider {
    @Nullable
    Bitmap fetchBitmap(com.airbnb.lottie.LottieImageAsset bitmap);
}
