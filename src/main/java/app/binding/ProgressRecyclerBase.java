/*
 * Holds the views of a user's feed or story tab in final fields, which a concrete binding such as
 * FragmentStoryBinding fills through the constructor. The constructor only stores each argument.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for a user's feed/story tab: pull-to-refresh around a list, a progress bar and the empty-result text.
 */
public abstract class ProgressRecyclerBase extends ViewDataBinding {

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Two of the views are TextView and ProgressBar, but RecyclerView and SwipeRefreshLayout differ
   * in type too, so only positional order guards against mix-ups.
   */
  public ProgressRecyclerBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noResultText, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultText = noResultText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
