/*
 * Shows a native ad's engagement window. show() chooses a landscape or portrait layout from the
 * activity's orientation and then hands display to the base class.
 */
package ad.processor;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import ad.view.BaseAdActivity;
import kotlin.jvm.internal.Intrinsics;
import common.ResourceUtils;

public final class NativeEngagementDialog extends WhatsAppPagerAdapter {

    public final NativeAd nativeAd;

    public NativeEngagementDialog(BaseAdActivity activity, com.greedygame.core.mediation.b_2<?> baseAd, NativeAd ad) {
        super(activity, baseAd, ad);

        Intrinsics.checkNotNullParameter(ad, "ad");
        nativeAd = ad;
    }

    @Override
    public void show() {
        if (ResourceUtils.isLandscape(activity)) {
            activity.setContentView(R.layout.engagement_window_landscape_admob);
        } else {
            activity.setContentView(R.layout.engagement_window_wrap_admob);

            /**
             * Check if we need to hide the divider
             */
            CharSequence store = nativeAd.getStore();
            // Only the portrait branch touches this divider. It is visible when the ad reports a
            // non-empty store, so a null or empty store collapses it with GONE.
            activity.findViewById(R.id.divider).setVisibility(store != null && store.length() > 0 ? View.VISIBLE : View.GONE);
        }
        // In both branches this runs only after a layout has been set.
        super.show();
    }
}
