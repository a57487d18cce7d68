// Stand-in for Amazon APS (not served by any registry; obfuscated internal names as the bundled APS pieces call them): only the members those pieces call. Does nothing.
package com.amazon.device.ads;

import android.app.Activity;

public class DTBAdMRAIDInterstitialController extends DTBAdMRAIDController {
    public static void f(DTBAdMRAIDInterstitialController controller) {}

    public static void g(DTBAdMRAIDInterstitialController controller, Activity activity) {}

    public static void h(DTBAdMRAIDInterstitialController controller) {}
}
