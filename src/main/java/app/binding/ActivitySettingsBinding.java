/*
 * Holds the settings screen's widgets: six row layouts named as buttons, a language switch, the
 * download path label, a divider, the banner container and the toolbar as a nested header binding.
 * Fields are final and set once by the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Base for the saver's settings screen: toolbar (the shared header), one row per setting and the banner container.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final TextView downloadPathText;

  @NonNull
  public final RelativeLayout feedbackButton;

  @NonNull
  public final SwitchCompat languageSwitch;

  @NonNull
  public final RelativeLayout logoutButton;

  @NonNull
  public final RelativeLayout moreAppsButton;

  @NonNull
  public final RelativeLayout privacyButton;

  /**
   * Typed only as View, so callers get no widget methods on it beyond those of View.
   */
  @NonNull
  public final View privacyDivider;

  @NonNull
  public final RelativeLayout rateButton;

  @NonNull
  public final RelativeLayout shareButton;

  /**
   * A binding, not a view: the header's own views are reached through it.
   */
  @NonNull
  public final HeaderBinding toolbar;

  /**
   * Eleven references in alphabetical order; seven are RelativeLayouts, so swapping two still
   * compiles and the subclass must match each by name.
   */
  public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerContainer, TextView downloadPathText, RelativeLayout feedbackButton,
      SwitchCompat languageSwitch, RelativeLayout logoutButton, RelativeLayout moreAppsButton,
      RelativeLayout privacyButton, View privacyDivider, RelativeLayout rateButton,
      RelativeLayout shareButton, HeaderBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.downloadPathText = downloadPathText;
    this.feedbackButton = feedbackButton;
    this.languageSwitch = languageSwitch;
    this.logoutButton = logoutButton;
    this.moreAppsButton = moreAppsButton;
    this.privacyButton = privacyButton;
    this.privacyDivider = privacyDivider;
    this.rateButton = rateButton;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
  }
}
