/*
 * Abstract holder for the gallery pager's widgets, filled once by the subclass constructor; all
 * six fields are final, so a layout change means a new constructor signature.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Base for the gallery file pager: the pager, back/share/repost/delete buttons and the banner container.
 */
public abstract class ActivityGalleryFullViewBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Four ImageView parameters sit in a row in alphabetical order, so swapping two still compiles;
   * the subclass must match them by name.
   */
  public ActivityGalleryFullViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerContainer, ImageView btnDelete, ImageView btnNext, ImageView btnPrev,
      ImageView btnShare, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.btnDelete = btnDelete;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnShare = btnShare;
    this.viewPager = viewPager;
  }
}
