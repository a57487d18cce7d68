// Stand-in for Amazon APS (not served by any registry; obfuscated names as the app calls them): only the members the app calls. Nothing ever fills.
package com.amazon.device.ads;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

public class DTBAdUtil {
    public static Bundle createAdMobBannerRequestBundle(String slotUuid, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("amazon_custom_event_slot_uuid", slotUuid);
        bundle.putInt("amazon_custom_event_width", width);
        bundle.putInt("amazon_custom_event_height", height);
        return bundle;
    }

    public static boolean validateSinglePriceAdMobCustomEvent(String serverParameter, Bundle renderingBundle) {
        return false;
    }

    public static View getAdViewWrapper(View view, int width, int height, int expectedWidth, int expectedHeight) {
        return view;
    }

    public static View findAncestorOfType(View view, Class<?> type) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent instanceof View) {
            if (type.isInstance(parent)) return (View) parent;
            parent = parent.getParent();
        }
        return null;
    }
}
