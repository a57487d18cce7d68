/*
 * Listener paired with AdmobNativeListener in loadAdmobNative; load failures and clicks do
 * nothing, so no retry follows.
 */
package app.ads3;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdmobSilentListener extends AdListener {
    public AdmobSilentListener(AdManager adManager) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdClicked() {
    }
}
