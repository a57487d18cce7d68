/*
 * Holds the typed views of the feed layout for a subclass that casts them from mapped slots. Its
 * parameter order (list, header, progress bar, layout, refresh, text) differs from
 * ActivityFavoriteBinding, so a subclass must cast its slots in exactly this order.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityFeedBinding extends ViewDataBinding {

  @NonNull

  public final RecyclerView recyclerView;

  @NonNull

  public final HeaderBinding header;

  @NonNull

  public final ProgressBar loadingView;

  @NonNull

  public final RelativeLayout bannerContainer;

  @NonNull

  public final SwipeRefreshLayout swipeRefresh;

  public ActivityFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, HeaderBinding header, ProgressBar progressBar,
      RelativeLayout listLayout, SwipeRefreshLayout swipeRefresh, TextView noResultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.header = header;
    // The progressBar argument is exposed under the name loadingView.
    this.loadingView = progressBar;
    // listLayout is exposed as bannerContainer. ActivityFeedBinding2 passes it the view mapped
    // from R.id.rlAdview.
    this.bannerContainer = listLayout;
    this.swipeRefresh = swipeRefresh;
  }
}
