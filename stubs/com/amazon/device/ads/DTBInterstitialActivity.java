// Stand-in for Amazon APS (not served by any registry; obfuscated internal names as the bundled APS pieces call them): only the members those pieces call. Does nothing.
package com.amazon.device.ads;

import android.app.Activity;

public class DTBInterstitialActivity extends Activity {
    public static void a(DTBInterstitialActivity activity) {}
}
