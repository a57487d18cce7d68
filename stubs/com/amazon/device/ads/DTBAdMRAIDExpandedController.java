// Stand-in for Amazon APS (not served by any registry; obfuscated internal names as the bundled APS pieces call them): only the members those pieces call. Does nothing.
package com.amazon.device.ads;

import android.view.MotionEvent;
import android.view.View;

public class DTBAdMRAIDExpandedController extends DTBAdMRAIDController {
    /** Consumes no touch. */
    public static boolean f(DTBAdMRAIDExpandedController controller, View view, MotionEvent event) {
        return false;
    }
}
