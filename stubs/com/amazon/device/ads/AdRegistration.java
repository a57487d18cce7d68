// Stand-in for Amazon APS (not served by any registry; obfuscated names as the app calls them): only the members the app calls. Nothing ever fills.
package com.amazon.device.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdRegistration {
    private static AdRegistration instance;
    private static final Map<String, DTBCacheData> adMobCache = new HashMap<>();

    private AdRegistration() {}

    /**
     * Ignores appKey and context, unlike APS, which initializes the SDK with them.
     */
    public static AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) instance = new AdRegistration();
        return instance;
    }

    public static void addAdMobCache(String id, DTBCacheData data) {
        adMobCache.put(id, data);
    }

    public static DTBCacheData getAdMobCache(String id) {
        return adMobCache.get(id);
    }

    public static void removeAdMobCache(String id) {
        adMobCache.remove(id);
    }
}
