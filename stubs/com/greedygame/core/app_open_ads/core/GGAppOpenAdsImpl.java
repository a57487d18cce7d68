// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.app_open_ads.core;

/** The app-open ad part: its one instance listens for the SDK's destroy event. */
public class GGAppOpenAdsImpl {
    public static final GGAppOpenAdsImpl h = new GGAppOpenAdsImpl();
}
