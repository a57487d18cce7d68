package app.ads3;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

// Silent AdListener that ignores load failures
public class AdmobFailureListener extends AdListener {
    /**
     * All other callbacks keep the AdListener defaults.
     */
    @Override public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
