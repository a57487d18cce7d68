package app.ads3;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// 🔹 SDK Initialization Callback
public class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * Nothing waits on this callback. AdManager starts loads without checking initialization.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // ✅ SDK is initialized; ads can now load
    }
}
