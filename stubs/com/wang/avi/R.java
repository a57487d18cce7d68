package com.wang.avi;

/**
 * Stand-in for the R class of the loading-indicator library (com.wang.avi, not served): a library's
 * R holds the app's own ids, so app_name is the app's string.
 */
public final class R {
    public static final class string {
        public static final int app_name = com.zalberia.particle.ly.lyrical.status.maker.R.string.app_name;
    }
}
