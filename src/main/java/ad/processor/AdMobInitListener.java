/*
 * Shared instance of the AdMob initialization-complete listener; on completion it only logs,
 * ignoring the returned status.
 */
package ad.processor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import h6.Logger;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public static final AdMobInitListener instance = new AdMobInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Logger.log("SDKHlpr", "ADMOB SDK::initialized");
    }
}
