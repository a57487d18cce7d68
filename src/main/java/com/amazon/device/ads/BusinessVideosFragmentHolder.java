/*
 * Builds a new mutable HashMap holding exactly one entry, mapping key s to value.
 */
package com.amazon.device.ads;

import java.util.HashMap;

public final class BusinessVideosFragmentHolder
{   public static HashMap of(final String s, final String value) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(s, value);
        return hashMap;
    }
}
