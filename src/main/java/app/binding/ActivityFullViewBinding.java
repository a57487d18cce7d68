/*
 * Abstract holder of the full view's widgets: a subclass finds them in the inflated tree and
 * passes them in once, and every field stays final afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Base for the post/story full view: media pager, its dots, the four buttons and the banner container.
 */
public abstract class ActivityFullViewBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive already cast; _localFieldCount tells the base class how many observed fields or
   * includes the subclass tracks, and the implementation for this layout passes 0.
   */
  public ActivityFullViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerContainer, ImageView btnDelete, ImageView btnDownload, ImageView btnNext,
      ImageView btnPrev, LinearLayout dotsLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.dotsLayout = dotsLayout;
    this.viewPager = viewPager;
  }
}
