/*
 * Loads a Lottie composition from a raw resource inside a Callable and returns the LottieResult
 * that LottieCompositionFactory produces.
 */
package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class RawCompositionLoader implements Callable {
  public final LottieAnimationView view;
  public final int rawRes;

  public RawCompositionLoader(LottieAnimationView view, int rawRes) {
    this.view = view;
    this.rawRes = rawRes;
  }

  @Override
  public Object call() {
    LottieAnimationView view = this.view;
    LottieResult<LottieComposition> result;
    // a cache key is passed only when the view's p flag is set
    if (view.p) {
      Context context = view.getContext();
      int rawRes = this.rawRes;
      // The cache key comes from LottieCompositionFactory.rawResCacheKey for this context and
      // resource id.
      result = LottieCompositionFactory.loadRawRes(context, rawRes, LottieCompositionFactory.rawResCacheKey(context, rawRes));
    } else {
      result = LottieCompositionFactory.loadRawRes(view.getContext(), this.rawRes, null);
    }
    return result;
  }
}
