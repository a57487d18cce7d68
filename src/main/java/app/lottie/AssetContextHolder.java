/*
 * Keeps the Context given at construction, to serve as a ContextProvider.
 */
package app.lottie;

import android.content.Context;

import provider.ContextProvider;

public class AssetContextHolder implements ContextProvider {
  public final Context context;

  public AssetContextHolder(Context context) {
    this.context = context;
  }
}
