/*
 * Holds one timeline row's views in final fields that a concrete binding fills through the
 * constructor and an adapter then fills per post. The constructor only stores each argument. The
 * field names keep the layout's ids unchanged, so they read differently from the renamed fields of
 * the other bindings.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for one timeline post row (item_timeline): author, picture, like count, carousel dots,
 * share/repost/download icons, caption and time.
 */
public abstract class TimelineItemBindingBase extends ViewDataBinding {

  @NonNull
  public final LinearLayout LLTimeLineUser;

  /**
   * The dots container for multi-item posts; children are added by the code that fills the row,
   * not here.
   */
  @NonNull
  public final LinearLayout SliderDots;

  @NonNull
  public final ImageView imDownloadTimeline;

  @NonNull
  public final ImageView imDropDownText;

  @NonNull
  public final ImageView imLikeIcon;

  /**
   * Shown or hidden per post by the row's filler; nothing here sets its visibility.
   */
  @NonNull
  public final ImageView imPlayIcon;

  @NonNull
  public final CircleImageView imProfileImage;

  @NonNull
  public final ImageView imRepostTimeline;

  @NonNull
  public final ImageView imShareTimeline;

  @NonNull
  public final ImageView imTimeLineImage;

  /**
   * The row's outer layout, separate from the root view that ViewDataBinding keeps.
   */
  @NonNull
  public final LinearLayout llTimelineRoot;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPostTime;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvTagText;

  /**
   * Fifteen views are passed positionally, seven of them ImageView and three each LinearLayout and
   * TextView. Any reordering in a subclass compiles and silently binds the wrong view, so match
   * each argument to the field assigned at the same position below.
   */
  public TimelineItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LLTimeLineUser, LinearLayout SliderDots, ImageView imDownloadTimeline,
      ImageView imDropDownText, ImageView imLikeIcon, ImageView imPlayIcon,
      CircleImageView imProfileImage, ImageView imRepostTimeline, ImageView imShareTimeline,
      ImageView imTimeLineImage, LinearLayout llTimelineRoot, TextView tvLikeCount,
      TextView tvPostTime, TextView tvProfileName, TextView tvTagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLTimeLineUser = LLTimeLineUser;
    this.SliderDots = SliderDots;
    this.imDownloadTimeline = imDownloadTimeline;
    this.imDropDownText = imDropDownText;
    this.imLikeIcon = imLikeIcon;
    this.imPlayIcon = imPlayIcon;
    this.imProfileImage = imProfileImage;
    this.imRepostTimeline = imRepostTimeline;
    this.imShareTimeline = imShareTimeline;
    this.imTimeLineImage = imTimeLineImage;
    this.llTimelineRoot = llTimelineRoot;
    this.tvLikeCount = tvLikeCount;
    this.tvPostTime = tvPostTime;
    this.tvProfileName = tvProfileName;
    this.tvTagText = tvTagText;
  }
}
