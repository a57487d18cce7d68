/*
 * Holds the help screen's views for a concrete binding to supply: the how-to block, the nested
 * header binding and the banner container. The constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the help screen: the shared header, the how-to block and the banner container.
 */
public abstract class HeaderAdBase extends ViewDataBinding {

  @NonNull
  public final LinearLayout howToLayout;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RelativeLayout adView;

  public HeaderAdBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LLHowtoDownload, HeaderBinding header, RelativeLayout rlAdview) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter names follow the layout's ids, while the fields use shorter names; callers use
    // the fields.
    this.howToLayout = LLHowtoDownload;
    this.header = header;
    this.adView = rlAdview;
  }
}
