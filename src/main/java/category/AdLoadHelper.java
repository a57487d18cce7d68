/*
 * Sends one batch request for count native ads through the given AdLoader, using a default
 * AdRequest with no extra targeting.
 */
package category;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public final class AdLoadHelper {
    public static void loadAds(AdLoader adLoader, int count) {
        adLoader.loadAds(
                new AdRequest.Builder()
                        .build(),
                count
        );
    }
}
