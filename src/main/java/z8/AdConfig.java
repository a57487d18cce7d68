/*
 * Process-wide static fields: the ints start at 0 and the strings at null until they are assigned.
 */
package z8;

/** The ad ids and switches the splash copies out of the remote config. */
public class AdConfig {
    public static int interstitialEnabled, fbInterstitialEnabled, adTimeout;
    public static String bannerId, interstitialId, nativeId, fbBannerId, fbInterstitialId, fbNativeId;
}
