/*
 * Abstract holder for the gallery screen's widgets; toolbar is a nested HeaderBinding rather than
 * a view, so its views are reached through it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for the saver's gallery: toolbar (the shared header), image/video tabs, the pager and the banner container.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HeaderBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A subclass supplies every reference after finding it in the inflated tree; nothing is checked
   * here, so the NonNull marks depend on that subclass.
   */
  public ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerContainer, TabLayout tabLayout, HeaderBinding toolbar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
