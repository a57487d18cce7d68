// Stand-in for Amazon APS (not served by any registry; obfuscated internal names as the bundled APS pieces call them): only the members those pieces call. Does nothing.
package com.amazon.device.ads;

public class DtbMetrics {
    public static class Submitter {
        public static void a(Submitter submitter) {}
    }
}
