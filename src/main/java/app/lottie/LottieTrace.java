/*
 * Tracks trace section depth and holds the shared Lottie network fetcher and cache.
 */
package app.lottie;

import androidx.annotation.RestrictTo;

import com.airbnb.lottie.network.NetworkFetcher;
import com.airbnb.lottie.network.NetworkCache;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LottieTrace {
  public static int sectionDepth = 0;
  public static volatile NetworkFetcher networkFetcher;
  public static volatile NetworkCache networkCache;

  public static float endSection(String section) {
    // Depth never drops below zero, and the method always returns 0.
    if (sectionDepth > 0) {
      sectionDepth--;
    }
    return 0;
  }
}
