/*
 * Holds one user's tab screen in final fields, filled by a concrete binding: the banner container,
 * the nested header binding, the tab strip and the pager. The constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for one user's feed/story tabs: the shared header, the tabs, the pager and the banner container.
 */
public abstract class TabsBaseBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout container;

  /**
   * The header is a binding of its own, so its views are reached as header.backButton and the
   * like.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  public TabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, HeaderBinding header, TabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }
}
