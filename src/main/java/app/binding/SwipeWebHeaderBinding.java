/*
 * Holds the typed parts of a web page layout with a header: the included header binding, a
 * SwipeRefreshLayout and a WebView. ActivityWebviewBinding casts slots 1 to 3 into these and
 * passes 1 as the field count for the header.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeWebHeaderBinding extends ViewDataBinding {

  @NonNull

  public final HeaderBinding header;

  @NonNull

  public final SwipeRefreshLayout swipeRefresh;

  @NonNull

  public final WebView webView;

  public SwipeWebHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBinding header, SwipeRefreshLayout swipeRefresh, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as a binding, so its rebinding runs through the containing binding.
    this.header = header;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }
}
