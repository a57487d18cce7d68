/*
 * Gives the screens lifecycle hooks with empty bodies, so calling them is harmless and never
 * touches the activity passed in.
 */
package app.ads;

import android.app.Activity;

/**
 * Hooks the screens call around their lifecycle for the app-open ad. The app-open manager
 * (utils/AppOpenManger) follows the activities itself, so these have nothing left to do.
 */
public class AdLifecycleHelper {
    public static void trackActivityStart(Activity activity) {}

    public static void trackActivityVisible(Activity activity) {}

    public static void register(Activity activity) {}

    public static void attachAppOpenAd(Activity activity) {}
}
