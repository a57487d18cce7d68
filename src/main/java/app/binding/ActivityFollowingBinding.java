/*
 * Holds typed views for a tabbed layout: a banner container, the included header binding, a
 * layout, a TabLayout and a ViewPager. The constructor forwards the first three arguments to
 * ViewDataBinding and stores the five references.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityFollowingBinding extends ViewDataBinding {

  @NonNull

  public final RelativeLayout bannerContainer;

  @NonNull

  public final HeaderBinding header;

  @NonNull

  public final RelativeLayout layout;

  @NonNull

  public final TabLayout tabLayout;

  @NonNull

  public final ViewPager viewPager;

  public ActivityFollowingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adView, HeaderBinding header, RelativeLayout layout,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // The adView argument is exposed as bannerContainer.
    this.bannerContainer = adView;
    this.header = header;
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
