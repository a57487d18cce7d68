/*
 * Loads a Lottie composition from a named asset inside a Callable and returns the LottieResult
 * that LottieCompositionFactory produces.
 */
package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Map;
import java.util.concurrent.Callable;

public class AssetCompositionLoader implements Callable {
  public final LottieAnimationView view;
  public final String assetName;

  public AssetCompositionLoader(LottieAnimationView view, String assetName) {
    this.view = view;
    this.assetName = assetName;
  }

  @Override
  public Object call() {
    LottieAnimationView view = this.view;
    LottieResult result;
    // a cache key is passed only when the view's p flag is set
    if (view.p) {
      Context context = view.getContext();
      String assetName = this.assetName;
      Map<String, CompositionTask<LottieComposition>> taskCache = LottieCompositionFactory.taskCache;
      // The key is the asset name prefixed with "asset_", so "anim.json" becomes
      // "asset_anim.json".
      result = LottieCompositionFactory.loadAsset(context, assetName, "asset_" + assetName);
    } else {
      result = LottieCompositionFactory.loadAsset(view.getContext(), this.assetName, null);
    }
    return result;
  }
}
