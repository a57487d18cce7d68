/*
 * Holds the typed views shared by a list layout: a progress bar, RecyclerView, SwipeRefreshLayout
 * and empty-result TextView. FragmentFollowingBinding casts these from mapped slots and passes
 * them here. The constructor forwards the component, root and field count to ViewDataBinding and
 * stores the four views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListBinding extends ViewDataBinding {

  @NonNull

  public final ProgressBar progressBar;
  @NonNull

  public final RecyclerView recyclerView;

  @NonNull

  public final SwipeRefreshLayout swipeRefresh;

  @NonNull

  public final TextView noResultText;

  public ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView noResultText) {
    // FragmentFollowingBinding passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.noResultText = noResultText;
  }
}
