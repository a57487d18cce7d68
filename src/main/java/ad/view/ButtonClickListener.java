/*
 * A single View.OnClickListener that serves many screens and ad views. Each constructor records a
 * target object and a type code, and onClick switches on that code, casts the target back to its
 * class and performs one action. The actions fall into a few groups: firing an ad's tracking URLs,
 * closing the hosting ad screen, opening the greedygame.com page, forwarding the click to another
 * handler, and activity actions such as completing an update, going back or toggling video
 * playback. Type and target are final and set together, so the cast in each branch matches.
 */
package ad.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.greedygame.core.uii.GGParentViewGroup;
import com.greedygame.sdkx.core.BannerMediationHost;
import com.greedygame.sdkx.core.BrandedBannerHost;
import com.greedygame.sdkx.core.ClickableAdView;
import com.greedygame.sdkx.core.NativeMediationHost;
import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FullViewActivity;
import com.zalberia.particle.ly.lyrical.status.maker.wa.VideoActivity;

import functions.Function0;
import functions.ErrorCallback;

import lang.VoidResult;

import ad.processor.AttributionBinder;
import ad.processor.AttributionView;
import ad.processor.CancelButtonBinder;
import ad.processor.ClickThroughBinder;
import ad.processor.ClickThroughHost;
import ad.processor.CloseButtonBinder;
import ad.processor.DismissButtonBinder;
import ad.processor.ExitButtonBinder;
import ad.processor.FanNativeAdBinder;
import ad.processor.WhatsAppPagerAdapter;

import binding.BindingOptions;

import app.update.AppUpdateManager;

import listeners.TextClickBinder;

public final class ButtonClickListener implements View.OnClickListener {

    // Selects which kind of target this listener was created for
    public final int type;
    /**
     * Held as Object and cast in onClick; its class always matches type because both are assigned
     * in the same constructor, and each of the codes 0 to 20 belongs to exactly one constructor.
     */
    public final Object target;

    public ButtonClickListener(BaseAdActivity target) {
        type = 0;
        this.target = target;
    }

    /**
     * Each branch returns right after its action, so one action runs per tap.
     */
    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                {
                    // Type 0 is the listener that BaseAdActivity.attachContainerClick sets on the
                    // gg_container view.
                    BaseAdActivity adActivity = (BaseAdActivity) target;
                    adActivity.fireTrackingUrls(true);
                    return;
                }
            case 1:
                {
                    GGParentViewGroup parentView = (GGParentViewGroup) target;
                    // The group's clickListener is optional; when it is unset the click is
                    // ignored.
                    Function0<VoidResult> listener = parentView.clickListener;
                    if (listener != null) {
                        listener.invoke();
                    }
                    return;
                }
            case 2:
                {
                    // Types 2, 4, 10 and 12 all close the base view of the BaseAdActivity held by
                    // their MediationHost.
                    MediationHost mediationHost = (WhatsAppPagerAdapter) target;
                    mediationHost.host.getBaseView().close();
                    return;
                }
            case 3:
                {
                    AttributionView attributionView = (AttributionView) target;
                    // Types 3, 5, 11 and 15 open this page. resolveActivity returns null when no
                    // installed app handles the VIEW intent, so startActivity is skipped instead
                    // of throwing ActivityNotFoundException.
                    Uri uri = Uri.parse("https://greedygame.com/");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(attributionView.context.getPackageManager()) != null) {
                        attributionView.context.startActivity(intent);
                    }
                    return;
                }
            case 4:
                {
                    MediationHost mediationHost = (FanNativeAdBinder) target;
                    mediationHost.host.getBaseView().close();
                    return;
                }
            case 5:
                {
                    AttributionBinder attributionBinder = (AttributionBinder) target;
                    Uri uri = Uri.parse("https://greedygame.com/");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(attributionBinder.context.getPackageManager()) != null) {
                        attributionBinder.context.startActivity(intent);
                    }
                    return;
                }
            case 6:
                {
                    // Types 6, 7, 8 and 13 close the base view of the binder's template.
                    CancelButtonBinder binder = (CancelButtonBinder) target;
                    binder.template.getBaseView().close();
                    return;
                }
            case 7:
                {
                    ExitButtonBinder binder = (ExitButtonBinder) target;
                    binder.template.getBaseView().close();
                    return;
                }
            case 8:
                {
                    CloseButtonBinder binder = (CloseButtonBinder) target;
                    binder.template.getBaseView().close();
                    return;
                }
            case 9:
                // Handling is delegated to ClickableAdView's static handleClick.
                ClickableAdView.handleClick((ClickableAdView) target);
                return;
            case 10:
                {
                    MediationHost mediationHost = (NativeMediationHost) target;
                    mediationHost.host.getBaseView().close();
                    return;
                }
            case 11:
                {
                    // The branded banner host uses its own context both to query the package
                    // manager and to launch.
                    BannerMediationHost bannerHost = (BrandedBannerHost) target;
                    Uri uri = Uri.parse("https://greedygame.com/");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(bannerHost.context.getPackageManager()) != null) {
                        bannerHost.context.startActivity(intent);
                    }
                    return;
                }
            case 12:
                {
                    MediationHost mediationHost = (BannerMediationHost) target;
                    mediationHost.host.getBaseView().close();
                    return;
                }
            case 13:
                {
                    DismissButtonBinder binder = (DismissButtonBinder) target;
                    binder.template.getBaseView().close();
                    return;
                }
            case 14:
                {
                    // Types 14 and 16 do the same thing as type 0, reached through a binder's
                    // template or a host.
                    ClickThroughBinder binder = (ClickThroughBinder) target;
                    binder.template.fireTrackingUrls(true);
                    return;
                }
            case 15:
                {
                    AttributionBinder attributionBinder = (AttributionBinder) target;
                    Uri uri = Uri.parse("https://greedygame.com/");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(attributionBinder.context.getPackageManager()) != null) {
                        attributionBinder.context.startActivity(intent);
                    }
                    return;
                }
            case 16:
                {
                    MediationHost mediationHost = (ClickThroughHost) target;
                    mediationHost.host.fireTrackingUrls(true);
                    return;
                }
            case 17:
                {
                    TextClickBinder binder = (TextClickBinder) target;
                    // The owner's error callback is optional; when present it is called with an
                    // empty string.
                    ErrorCallback g = binder.owner.errorCallback;
                    if (g != null) {
                        g.invoke("");
                    }
                    return;
                }
            case 18:
                {
                    // Does nothing when the home activity has no AppUpdateManager.
                    AppUpdateManager handler = ((NewHomeActivity) target).appUpdateManager;
                    if (handler != null) {
                        handler.completeUpdate();
                    }
                    return;
                }
            case 19:
                {
                    FullViewActivity fullViewActivity = (FullViewActivity) target;
                    // Treats the click as a back press on the full view activity.
                    fullViewActivity.onBackPressed();
                    return;
                }
            // Only type 20, from the VideoActivity constructor, reaches this branch.
            default:
                {
                    VideoActivity videoActivity = (VideoActivity) target;
                    videoActivity.togglePlayback();
                    return;
                }
        }
    }

    /**
     * Type 1 forwards the click to the group's own clickListener.
     */
    public ButtonClickListener(GGParentViewGroup target) {
        type = 1;
        this.target = target;
    }

    /**
     * Type 9 hands the click to ClickableAdView.handleClick.
     */
    public ButtonClickListener(ClickableAdView target) {
        type = 9;
        this.target = target;
    }

    /**
     * Type 10 closes the screen that hosts this native mediation host.
     */
    public ButtonClickListener(NativeMediationHost target) {
        type = 10;
        this.target = target;
    }

    public ButtonClickListener(BrandedBannerHost target) {
        type = 11;
        this.target = target;
    }

    /**
     * Type 12 closes the screen that hosts the banner.
     */
    public ButtonClickListener(BannerMediationHost target) {
        type = 12;
        this.target = target;
    }

    /**
     * Type 18 completes the app update from the home activity.
     */
    public ButtonClickListener(NewHomeActivity target) {
        type = 18;
        this.target = target;
    }

    public ButtonClickListener(FullViewActivity target) {
        type = 19;
        this.target = target;
    }

    /**
     * Type 20 toggles video playback.
     */
    public ButtonClickListener(VideoActivity target) {
        type = 20;
        this.target = target;
    }

    public ButtonClickListener(CloseButtonBinder target) {
        type = 8;
        this.target = target;
    }

    public ButtonClickListener(DismissButtonBinder target) {
        type = 13;
        this.target = target;
    }

    /**
     * Type 14 fires the template's tracking URLs.
     */
    public ButtonClickListener(ClickThroughBinder target) {
        type = 14;
        this.target = target;
    }

    public ButtonClickListener(FanNativeAdBinder target) {
        type = 4;
        this.target = target;
    }

    public ButtonClickListener(AttributionBinder target) {
        type = 5;
        this.target = target;
    }

    /**
     * Selects type 15 rather than 5; options is not kept, and types 5 and 15 run the same browser
     * intent.
     */
    public ButtonClickListener(AttributionBinder target, BindingOptions options) {
        type = 15;
        this.target = target;
    }

    /**
     * Type 16 fires the host's tracking URLs.
     */
    public ButtonClickListener(ClickThroughHost target) {
        type = 16;
        this.target = target;
    }

    public ButtonClickListener(ExitButtonBinder target) {
        type = 7;
        this.target = target;
    }

    /**
     * Type 2 closes the screen through this adapter's host.
     */
    public ButtonClickListener(WhatsAppPagerAdapter target) {
        type = 2;
        this.target = target;
    }

    public ButtonClickListener(AttributionView target) {
        type = 3;
        this.target = target;
    }

    public ButtonClickListener(CancelButtonBinder target) {
        type = 6;
        this.target = target;
    }

    /**
     * Type 17 reports an empty string to the owner's error callback.
     */
    public ButtonClickListener(TextClickBinder target) {
        type = 17;
        this.target = target;
    }
}
