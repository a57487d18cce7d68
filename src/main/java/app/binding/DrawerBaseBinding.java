/*
 * Holds the side drawer's widgets as final fields that a subclass supplies once after finding them
 * in the inflated include. Most destinations come as a row layout and a separate label, such as
 * homeItem and homeText, so the row and its text are set independently. A few rows have no label
 * field and a few labels have no row. The profile block, night-mode switch and version line round
 * out the set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for the side drawer include (layout_drawer) of the saver's home screen: profile block, one
 * row per destination with its label, the night-mode switch, logout and the version line.
 */
public abstract class DrawerBaseBinding extends ViewDataBinding {

  /**
   * actionItem, instagramItem and openInstagramItem have no matching label field here.
   */
  @NonNull
  public final LinearLayout actionItem;

  @NonNull
  public final TextView downloadLinkText;

  @NonNull
  public final LinearLayout favoriteItem;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final LinearLayout feedItem;

  @NonNull
  public final TextView feedText;

  @NonNull
  public final LinearLayout followingItem;

  @NonNull
  public final TextView followingText;

  /**
   * fullNameText and userNameText are two separate labels in the profile block beside
   * profileImage.
   */
  @NonNull
  public final TextView fullNameText;

  @NonNull
  public final LinearLayout galleryItem;

  @NonNull
  public final TextView galleryText;

  @NonNull
  public final LinearLayout helpItem;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final LinearLayout homeItem;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final LinearLayout instagramItem;

  /**
   * logoutText, reelsText, downloadLinkText and otherOptionsText have no row field paired with
   * them.
   */
  @NonNull
  public final TextView logoutText;

  /**
   * A SwitchCompat, so its checked state is read and set through the usual CompoundButton methods.
   */
  @NonNull
  public final SwitchCompat nightModeSwitch;

  @NonNull
  public final TextView nightModeText;

  @NonNull
  public final LinearLayout openInstagramItem;

  @NonNull
  public final TextView otherOptionsText;

  /**
   * Uses the circleimageview library's view, which shows its image cropped to a circle.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView reelsText;

  @NonNull
  public final LinearLayout settingsItem;

  @NonNull
  public final TextView settingsText;

  @NonNull
  public final LinearLayout storyItem;

  @NonNull
  public final TextView storyText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView versionText;

  /**
   * Twenty-nine views in alphabetical order, sixteen of them TextViews and eleven LinearLayouts,
   * so swapping two arguments of one type compiles; the subclass must match each by name.
   */
  public DrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionItem, TextView downloadLinkText, LinearLayout favoriteItem,
      TextView favoriteText, LinearLayout feedItem, TextView feedText, LinearLayout followingItem,
      TextView followingText, TextView fullNameText, LinearLayout galleryItem,
      TextView galleryText, LinearLayout helpItem, TextView helpText, LinearLayout homeItem,
      TextView homeText, LinearLayout instagramItem, TextView logoutText,
      SwitchCompat nightModeSwitch, TextView nightModeText, LinearLayout openInstagramItem,
      TextView otherOptionsText, CircleImageView profileImage, TextView reelsText,
      LinearLayout settingsItem, TextView settingsText, LinearLayout storyItem, TextView storyText,
      TextView userNameText, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionItem = actionItem;
    this.downloadLinkText = downloadLinkText;
    this.favoriteItem = favoriteItem;
    this.favoriteText = favoriteText;
    this.feedItem = feedItem;
    this.feedText = feedText;
    this.followingItem = followingItem;
    this.followingText = followingText;
    this.fullNameText = fullNameText;
    this.galleryItem = galleryItem;
    this.galleryText = galleryText;
    this.helpItem = helpItem;
    this.helpText = helpText;
    this.homeItem = homeItem;
    this.homeText = homeText;
    this.instagramItem = instagramItem;
    this.logoutText = logoutText;
    this.nightModeSwitch = nightModeSwitch;
    this.nightModeText = nightModeText;
    this.openInstagramItem = openInstagramItem;
    this.otherOptionsText = otherOptionsText;
    this.profileImage = profileImage;
    this.reelsText = reelsText;
    this.settingsItem = settingsItem;
    this.settingsText = settingsText;
    this.storyItem = storyItem;
    this.storyText = storyText;
    this.userNameText = userNameText;
    this.versionText = versionText;
  }
}
