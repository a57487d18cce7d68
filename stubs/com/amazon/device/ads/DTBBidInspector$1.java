// Stand-in for Amazon APS (not served by any registry; obfuscated internal names as the bundled APS pieces call them): only the members those pieces call. Does nothing.
package com.amazon.device.ads;

public class DTBBidInspector$1 {
    public static void a(DTBBidInspector$1 inspector) {}
}
