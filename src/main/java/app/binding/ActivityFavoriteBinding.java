/*
 * Holds the typed views of the favorites layout for a subclass that casts them from a mapped
 * bindings array. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores the header binding and the views.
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

public abstract class ActivityFavoriteBinding extends ViewDataBinding {

  /**
   * A binding object rather than a view, so its bindings run through the containing binding.
   */
  @NonNull

  public final HeaderBinding header;

  @NonNull

  public final RelativeLayout adContainer;

  @NonNull

  public final RecyclerView recyclerView;

  @NonNull

  public final SwipeRefreshLayout swipeRefresh;

  @NonNull

  public final TextView noResultText;

  public ActivityFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBinding header, ProgressBar progressBarMain, RelativeLayout adContainer,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView noResultText) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks.
    // ActivityFavoriteActvityBinding passes 1, for the header.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.noResultText = noResultText;
  }
}
