/*
 * Single click handler shared by many screens and ad views. Each constructor stores a target and a
 * kind code, and onClick switches on that code to run the matching action. Kinds 2 to 10 forward
 * the click to a clickAction on the target or on its controller or host, and kind 11 marks the
 * host closed. The other kinds log a GGAdview click, finish an ad screen, go back, handle a
 * clipboard link, complete an update or toggle video playback. The pairing of kind and target type
 * set in the constructors must be kept, because each case casts target without checking.
 */
package listeners;

import android.content.ClipData;
import android.util.Log;
import android.view.View;

import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.sdkx.core.j_2;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.GalleryFullViewActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstagramActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.MainHomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.wa.VideoActivity;

import kotlin.jvm.internal.Intrinsics;

import ad.processor.AdActionBinder;
import ad.processor.AdClickContainer;
import ad.processor.AdClickHolder;
import ad.processor.AdClickLayout;
import ad.processor.AdClickView;
import ad.processor.BusinessVideosFragmentHolder;
import ad.processor.MediatedNativeBinder;

import ad.view.MediationHost;

import control.AdController;

import screen.AdScreen;

import support.ClickContext;

public final class ShareClickListener implements View.OnClickListener {
    // Selects which target and action onClick handles
    public final int kind;
    /**
     * Held as Object; its real type is fixed by the constructor that also set kind.
     */
    public final Object target;

    public ShareClickListener(GGAdview gGAdview) {
        this.kind = 0;
        this.target = gGAdview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shared by kinds 4, 6, 9, 10 and 11, whose targets are all assigned to this MediationHost
        // variable and reached through its host field.
        MediationHost hostBinder;
        switch (this.kind) {
            case 0:
                GGAdview gGAdview = (GGAdview) this.target;
                int i = GGAdview.l;
                // The Intrinsics checks throw when the target is null and name this$0 in the
                // message.
                Intrinsics.checkNotNullParameter(gGAdview, "this$0");
                Log.d("GGAdView", Intrinsics.stringPlus("View Clicked for Unit ", gGAdview.f.c));
                gGAdview.c.t();
                return;
            case 1:
                AdScreen adScreen = (AdScreen) this.target;
                Intrinsics.checkNotNullParameter(adScreen, "this$0");
                // When closeEnabled is false, the click is ignored and the ad screen stays open.
                if (adScreen.closeEnabled) {
                    adScreen.activity.finish();
                    return;
                }
                return;
            case 2:
                AdController adController = (AdController) this.target;
                Intrinsics.checkNotNullParameter(adController, "this$0");
                // Kind 2 calls clickAction on the target itself, while kinds 3, 5, 7 and 8 go
                // through the target's controller field.
                adController.clickAction().perform();
                return;
            case 3:
                AdClickHolder adClickHolder = (AdClickHolder) this.target;
                Intrinsics.checkNotNullParameter(adClickHolder, "this$0");
                adClickHolder.controller.clickAction().perform();
                return;
            case 4:
                // Kinds 4 and 10 both take a BusinessVideosFragmentHolder and act the same; they
                // differ only in which constructor built the listener.
                hostBinder = (BusinessVideosFragmentHolder) this.target;
                Intrinsics.checkNotNullParameter(hostBinder, "this$0");
                hostBinder.host.clickAction().perform();
                return;
            case 5:
                AdClickContainer adClickContainer = (AdClickContainer) this.target;
                Intrinsics.checkNotNullParameter(adClickContainer, "this$0");
                adClickContainer.controller.clickAction().perform();
                return;
            case 6:
                hostBinder = (j_2) this.target;
                Intrinsics.checkNotNullParameter(hostBinder, "this$0");
                hostBinder.host.clickAction().perform();
                return;
            case 7:
                AdClickView adClickView = (AdClickView) this.target;
                Intrinsics.checkNotNullParameter(adClickView, "this$0");
                adClickView.controller.clickAction().perform();
                return;
            case 8:
                AdClickLayout adClickLayout = (AdClickLayout) this.target;
                Intrinsics.checkNotNullParameter(adClickLayout, "this$0");
                adClickLayout.controller.clickAction().perform();
                return;
            case 9:
                hostBinder = (MediatedNativeBinder) this.target;
                Intrinsics.checkNotNullParameter(hostBinder, "this$0");
                hostBinder.host.clickAction().perform();
                return;
            case 10:
                hostBinder = (BusinessVideosFragmentHolder) this.target;
                Intrinsics.checkNotNullParameter(hostBinder, "this$0");
                hostBinder.host.clickAction().perform();
                return;
            case 11:
                hostBinder = (AdActionBinder) this.target;
                Intrinsics.checkNotNullParameter(hostBinder, "this$0");
                // Unlike the other host kinds, this one performs no click action and only sets the
                // host's closed flag.
                hostBinder.host.setClosed(true);
                return;
            case 12:
                GalleryFullViewActivity galleryFullViewActivity = (GalleryFullViewActivity) this.target;
                int i2 = GalleryFullViewActivity.DEFAULT_POSITION;
                galleryFullViewActivity.onBackPressed();
                return;
            case 13:
                InstagramActivity instagramActivity = (InstagramActivity) this.target;
                // The link field is cleared first, so with an empty clipboard it stays empty.
                instagramActivity.binding.etLink.setText("");
                ClipData primaryClip = instagramActivity.clipboardManager.getPrimaryClip();
                if (primaryClip != null) {
                    try {
                        // A failure reading the first clip item, such as a clip with no items or
                        // no text, is caught below and the click ends without error.
                        String charSequence = primaryClip.getItemAt(0).getText().toString();
                        String string = instagramActivity.prefManager.prefs.getString("lastPath", "");
                        instagramActivity.binding.etLink.setText(charSequence);
                        // The link is acted on only when it differs from the last stored one and
                        // starts with one of the three accepted prefixes. For example, pasting the
                        // same post link twice fills the field both times but opens and navigates
                        // only the first time.
                        if (!string.equals(charSequence) && (charSequence.startsWith("https://www.instagram.com") || charSequence.startsWith("https://instagram.com") || charSequence.startsWith("https://ig.me/"))) {
                            instagramActivity.prefManager.prefs.edit().putString("lastPath", charSequence).apply();
                            instagramActivity.prefManager.prefs.edit().putString("lastPath", charSequence).apply();
                            // The stored value is read back and opened, then an ad is shown before
                            // navigating.
                            instagramActivity.openInstagramUrl(instagramActivity.prefManager.prefs.getString("lastPath", ""));
                            instagramActivity.showAdThenNavigate();
                        }
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                } else {
                    return;
                }
            case 14:
                app.update.AppUpdateManager appUpdateManager = ((MainHomeActivity) this.target).appUpdateManager;
                // Nothing happens when the home screen has no update manager yet.
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                    return;
                }
                return;
            // Reached by kind 15, which only the VideoActivity constructor sets. Any other
            // unmatched kind would also land here and fail the cast unless target is a
            // VideoActivity.
            default:
                VideoActivity videoActivity = (VideoActivity) this.target;
                int i3 = VideoActivity.initialPosition;
                videoActivity.togglePlayback();
                return;
        }
    }

    public ShareClickListener(j_2 j_2Var) {
        this.kind = 6;
        this.target = j_2Var;
    }

    public ShareClickListener(GalleryFullViewActivity galleryFullViewActivity) {
        this.kind = 12;
        this.target = galleryFullViewActivity;
    }

    public ShareClickListener(InstagramActivity instagramActivity) {
        this.kind = 13;
        this.target = instagramActivity;
    }

    public ShareClickListener(MainHomeActivity mainHomeActivity) {
        this.kind = 14;
        this.target = mainHomeActivity;
    }

    public ShareClickListener(VideoActivity videoActivity) {
        this.kind = 15;
        this.target = videoActivity;
    }

    public ShareClickListener(AdClickView adClickView) {
        this.kind = 7;
        this.target = adClickView;
    }

    public ShareClickListener(AdClickLayout adClickLayout) {
        this.kind = 8;
        this.target = adClickLayout;
    }

    public ShareClickListener(MediatedNativeBinder mediatedNativeBinder) {
        this.kind = 9;
        this.target = mediatedNativeBinder;
    }

    /**
     * Builds kind 10, which onClick treats the same as kind 4.
     */
    public ShareClickListener(BusinessVideosFragmentHolder businessVideosFragmentHolder, ClickContext clickContext) {
        this.kind = 10;
        this.target = businessVideosFragmentHolder;
    }

    public ShareClickListener(AdActionBinder adActionBinder) {
        this.kind = 11;
        this.target = adActionBinder;
    }

    public ShareClickListener(AdClickContainer adClickContainer) {
        this.kind = 5;
        this.target = adClickContainer;
    }

    public ShareClickListener(AdClickHolder adClickHolder) {
        this.kind = 3;
        this.target = adClickHolder;
    }

    public ShareClickListener(AdScreen adScreen) {
        this.kind = 1;
        this.target = adScreen;
    }

    public ShareClickListener(AdController adController) {
        this.kind = 2;
        this.target = adController;
    }

    public ShareClickListener(BusinessVideosFragmentHolder businessVideosFragmentHolder) {
        this.kind = 4;
        this.target = businessVideosFragmentHolder;
    }
}
