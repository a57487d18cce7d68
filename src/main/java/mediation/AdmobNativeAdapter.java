/*
 * Carries a loaded NativeAd and reports it as a success: onAssetsReady wraps it with code 200 and
 * the error flag false.
 */
package mediation;

import ad.processor.AdContainer;
import response.ResponseResult;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The AdMob native ad of a mediated ad, whose assets are filled once it loads (written from its
 * caller eventstore/RefreshListener).
 */
public class AdmobNativeAdapter {
    public static int STATE;
    public NativeAd nativeAd;
    public AdContainer mediation;
    public BannerListener callback;

    /** Tells the callback the assets are ready. */
    public void onAssetsReady(BannerListener callback) {
        // Uses the callback argument, not the callback field; the exception argument is always
        // null.
        callback.onResult(new ResponseResult<>(nativeAd, 200, false), null);
    }
}
