// Stand-in for Facebook Audience Network (not served by any registry): only the members the app calls. Nothing ever fills.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Sets nothing up, unlike Audience Network's initialize, which starts the SDK.
     */
    public static void initialize(Context context) {}
}
