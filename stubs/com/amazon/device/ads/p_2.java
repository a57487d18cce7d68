// Stand-in for Amazon APS (not served by any registry; obfuscated names as the app calls them): only the members the app calls. Nothing ever fills.
package com.amazon.device.ads;

import java.util.HashMap;
import java.util.Map;

public class p_2 {
    /** A map holding the one given entry. */
    public static Map<String, String> a(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
