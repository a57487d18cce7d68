// Stand-in for Amazon APS (not served by any registry; obfuscated internal names as the bundled APS pieces call them): only the members those pieces call. Does nothing.
package com.amazon.device.ads;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class DTBAdMRAIDBannerController extends DTBAdMRAIDController {
    public static void f(DTBAdMRAIDBannerController controller, boolean flag, int value) {}

    public static void g(DTBAdMRAIDBannerController controller) {}

    public static void h(DTBAdMRAIDBannerController controller, View view) {}

    public static void j(DTBAdMRAIDBannerController controller, ViewGroup container, boolean flag, ValueAnimator animator) {}

    public static void l(DTBAdMRAIDBannerController controller) {}

    public static void m(DTBAdMRAIDBannerController controller) {}

    public static void n(DTBAdMRAIDBannerController controller) {}

    public static void o(DTBAdMRAIDBannerController controller, Map map) {}

    public static void p(DTBAdMRAIDBannerController controller) {}

    public static void r(DTBAdMRAIDBannerController controller) {}

    public static void s(DTBAdMRAIDBannerController controller, ViewGroup container, boolean flag, ValueAnimator animator) {}

    public static void t(DTBAdMRAIDBannerController controller, boolean flag, int value) {}

    public static void u(DTBAdMRAIDBannerController controller) {}
}
