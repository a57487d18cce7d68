/*
 * Holds the gallery tab's views for a concrete binding such as FragmentHistoryBinding to fill. The
 * three fields are set once, in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for the gallery's image/video tab: pull-to-refresh around a grid, and the empty-result text.
 */
public abstract class RecyclerSwipeBase extends ViewDataBinding {

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Subclasses pass the views in this order (empty-result text, list, refresh wrapper); the casts
   * are theirs, not checked here.
   */
  public RecyclerSwipeBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noResultText, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultText = noResultText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
