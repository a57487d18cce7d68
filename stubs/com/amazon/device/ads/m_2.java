// Stand-in for Amazon APS (not served by any registry; obfuscated names as the app calls them): only the members the app calls. Nothing ever fills.
package com.amazon.device.ads;

import java.util.Date;

public class m_2 {
    /** The current time in milliseconds. */
    public static long a() {
        return new Date().getTime();
    }
}
