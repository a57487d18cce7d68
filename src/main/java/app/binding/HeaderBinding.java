/*
 * Holds the shared header's views, as passed in by a concrete binding, in final fields that
 * screens reach through their own header field. The constructor only stores each argument. Its
 * parameter names follow the layout ids, and each maps to the renamed field assigned at the same
 * position.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for the shared header include (layout_header): back button, profile block (picture, full
 * name, user name), title and the action icon on the right.
 */
public abstract class HeaderBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * Filled from the imInfo view; the icon's meaning is set by each screen that uses the header.
   */
  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView titleText;

  /**
   * Eight views are passed positionally, and several share a type (two RelativeLayouts, two
   * ImageViews, three TextViews), so a swapped argument compiles and silently binds the wrong
   * view.
   */
  public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RLHeadProfile, RelativeLayout rootLayout, ImageView imBack,
      CircleImageView imHeadImage, ImageView imInfo, TextView tvHeadName, TextView tvHeadUserName,
      TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlProfile = RLHeadProfile;
    this.rootLayout = rootLayout;
    this.backButton = imBack;
    this.profileImage = imHeadImage;
    this.actionButton = imInfo;
    this.fullName = tvHeadName;
    this.userName = tvHeadUserName;
    this.titleText = tvHeaderTitle;
  }
}
