/*
 * Holds the stories tray screen's views, supplied by a concrete binding: the banner container, the
 * nested header binding and the list. The constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the stories tray screen: the shared header, the list and the banner container.
 */
public abstract class RecyclerListBaseBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout container;

  /**
   * The header is itself a binding, so its views are reached as header.titleText and similar.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, HeaderBinding header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
    this.recyclerView = recyclerView;
  }
}
