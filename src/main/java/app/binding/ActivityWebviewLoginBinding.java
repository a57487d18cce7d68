/*
 * Holds the typed views of a web login layout, a SwipeRefreshLayout and a WebView, which a
 * subclass casts from mapped slots. The rest goes to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityWebviewLoginBinding extends ViewDataBinding {

  @NonNull

  public final SwipeRefreshLayout swipeRefresh;

  @NonNull

  public final WebView webView;

  public ActivityWebviewLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefresh, WebView webView) {
    // _localFieldCount is 0 from ActivityWebviewLoginBinding2, so no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }
}
