/*
 * Holds the typed views of a how-to layout, a LinearLayout container and two ImageViews, which a
 * subclass casts from mapped slots. The constructor forwards the component, root and field count
 * to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HowToBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;
  @NonNull

  public final ImageView imageHowTo1;

  @NonNull

  public final ImageView imageHowTo2;

  public HowToBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView imageHowTo1, ImageView imageHowTo2,
      TextView tvHowTo1, TextView tvHowTo2) {
    super(_bindingComponent, _root, _localFieldCount);
    // LayoutHowToBinding passes its root view (slot 0) as the container.
    this.container = container;
    this.imageHowTo1 = imageHowTo1;
    this.imageHowTo2 = imageHowTo2;
  }

}
