/*
 * Bridges AdMob's custom-event interstitial API to the Amazon interstitial SDK.
 * requestInterstitialAd is the entry point: it looks up a cached bid for the request id in
 * AdRegistration, then either fails, renders the cached response through fetchInterstitial, or
 * falls back to loadInterstitialAd to place a new bid. A successful new bid also ends in
 * fetchInterstitial, which stores the AdMob listener and creates the DTBAdInterstitial the class
 * then drives. The SDK's DTBAdInterstitialListener callbacks arrive on this object and are
 * forwarded to that stored listener, and showInterstitial shows the fetched ad.
 */
package com.amazon.admob_adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.amazon.device.ads.DTBCacheData;
import com.amazon.device.ads.DtbCommonUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import analytics.UploadConfig;

public class APSAdMobCustomInterstitialSingleEvent implements CustomEventInterstitial, DTBAdInterstitialListener{
    /**
     * AdMob listener for the ad in flight, set only by fetchInterstitial after validation passes;
     * every callback below checks it for null, so events that arrive before then are dropped.
     */
    public CustomEventInterstitialListener listener;
    /**
     * Null until fetchInterstitial passes validation, and showInterstitial does nothing while it
     * is null.
     */
    public DTBAdInterstitial interstitial;
    /**
     * Places a new Amazon bid when no cached response can be used. The request id and the slot
     * uuid from serverParameters must both be non-empty, or the listener gets a code 3 failure at
     * once. The async result either reports failure to the listener or hands the response to
     * fetchInterstitial under the same request id.
     */
    public final void loadInterstitialAd(final Context context, final com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener listener, Bundle serverParameters, final String adUnitId){
        final String slotUuid = serverParameters.getString("amazon_custom_event_slot_uuid");
        final String requestId = serverParameters.getString("amazon_custom_event_request_id");
        // Checked before the slot uuid, so a missing request id fails with its own log message
        // even when a slot uuid is present.
        if (DtbCommonUtils.isNullOrEmpty(serverParameters.getString("amazon_custom_event_request_id")) ) {
            Log.e("APSAdMobCustomInterstitialSingleEvent","Fail to load custom interstitial ad in requestInterstitialAd "+
                    "in APSAdMobCustomInterstitialSingleEvent class because no request id " );
            listener.onAdFailedToLoad(new AdError(3,
                    "Fail to load custom banner ad in requestInterstitialAd "+
                            "in APSAdMobCustomInterstitialSingleEvent class because previous bid requests failure",
                    "com.amazon.device.ads"));
            return;
        }
        if(!DtbCommonUtils.isNullOrEmpty(slotUuid)) {
            final DTBAdRequest cacheLoader = new DTBAdRequest();
            cacheLoader.setSizes(new DTBAdSize.DTBInterstitialAdSize(slotUuid));
            // The cache entry is registered under the request id before loadAd starts, so a
            // requestInterstitialAd with that id that arrives while the bid is pending finds an
            // entry with no response and no failure flag, and falls through to another
            // loadInterstitialAd.
            final DTBCacheData cacheData = new DTBCacheData(requestId, cacheLoader);
            AdRegistration.addAdMobCache(requestId, cacheData);
            cacheLoader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull final com.amazon.device.ads.AdError adError) {
                    Log.e("APSAdMobCustomInterstitialSingleEvent" , "Failed to load the ad in APSAdMobCustomInterstitialSingleEvent class; " + adError.getMessage());
                    // Flags the cached entry so later requestInterstitialAd calls with this
                    // request id fail at once instead of bidding again.
                    cacheData.setBidRequestFailed(true);
                    listener.onAdFailedToLoad(new AdError(3,
                            "Fail to load custom interstitial ad in requestInterstitialAd "+
                                    "in APSAdMobCustomInterstitialSingleEvent class",
                            "com.amazon.device.ads"));
                }

                @Override
                public void onSuccess(@NonNull final DTBAdResponse dtbAdResponse) {
                    Log.i("APSAdMobCustomInterstitialSingleEvent" , " Load the ad successfully in APSAdMobCustomInterstitialSingleEvent class");
                    // Stored on the cache entry before rendering; fetchInterstitial removes the
                    // entry only when validation passes, so after a validation failure the
                    // response stays cached for a later request with the same id.
                    cacheData.addResponse(dtbAdResponse);
                    fetchInterstitial(context, listener, adUnitId, dtbAdResponse.getRenderingBundle(), requestId);
                }
            });
        } else {
            Log.e("APSAdMobCustomInterstitialSingleEvent","Fail to execute loadInterstitialAd method "+
                    "because not have sufficient info in APSAdMobCustomInterstitialSingleEvent class");
            listener.onAdFailedToLoad(new AdError(3,
                    "Fail to load custom interstitial ad in requestInterstitialAd "+
                            "in APSAdMobCustomInterstitialSingleEvent class",
                    "com.amazon.device.ads"));
        }
    }
    /**
     * Renders a bid response. DTBAdUtil.validateSinglePriceAdMobCustomEvent decides from the ad
     * unit id and rendering bundle whether it may be used; if not, the given listener gets a code
     * 3 failure and no field changes. If it may, the listener and a new DTBAdInterstitial with
     * this object as its listener become the state that the callbacks and showInterstitial use.
     */
    public final void fetchInterstitial(Context context, CustomEventInterstitialListener listener,
                                   String adUnitId, Bundle renderingBundle, String requestId){
        if(DTBAdUtil.validateSinglePriceAdMobCustomEvent(
                adUnitId, renderingBundle)) {
            this.listener = listener;
            interstitial = new DTBAdInterstitial(context, this);
            interstitial.fetchAd(renderingBundle);
            // Removed after fetchAd so a cached response is used once; a later request with this
            // id finds no entry and bids anew.
            AdRegistration.removeAdMobCache(requestId);
        } else {
            listener.onAdFailedToLoad(new AdError(3,
                    "Fail to load custom interstitial ad in requestInterstitialAd method"+
                            " in APSAdMobCustomInterstitialSingleEvent class",
                    "com.amazon.device.ads"));
        }
    }

    /**
     * AdMob entry point. Example with request id R: if the entry for R has its failure flag set,
     * the call fails at once; if it holds a response, that response is rendered; if there is no
     * entry, or one with neither, a new bid is placed through loadInterstitialAd.
     */
    @Override
    public void requestInterstitialAd(@NonNull Context context, @NonNull CustomEventInterstitialListener customEventInterstitialListener,
                                      @Nullable String adUnitId, @NonNull MediationAdRequest mediationAdRequest,
                                      @Nullable Bundle bundle) {
        try {
            // A null bundle makes this call throw NullPointerException, which the catch below
            // turns into a reported failure.
            String requestId = bundle.getString("amazon_custom_event_request_id");
            DTBCacheData cacheData = AdRegistration.getAdMobCache(requestId);
            if(cacheData != null) {
                DTBAdResponse responseCached = cacheData.getAdResponse();
                if (cacheData.isBidRequestFailed()) {
                    Log.e("APSAdMobCustomInterstitialSingleEvent", "Fail to load custom interstitial ad in requestInterstitialAd "+
                            "in APSAdMobCustomInterstitialSingleEvent class because previous bid requests failure" );
                    customEventInterstitialListener.onAdFailedToLoad(new AdError(3,
                            "Fail to load custom banner ad in requestInterstitialAd "+
                                    "in APSAdMobCustomInterstitialSingleEvent class because previous bid requests failure",
                            "com.amazon.device.ads"));
                    return;
                }
                if(responseCached != null){
                    fetchInterstitial(context, customEventInterstitialListener, adUnitId, responseCached.getRenderingBundle(), requestId);
                    return;
                }
            }
            loadInterstitialAd(context, customEventInterstitialListener, bundle, adUnitId);
        } catch (RuntimeException e) {
            // Any RuntimeException in the lookup or in starting the load is logged, sent to
            // UploadConfig.logEvent and reported as a code 3 load failure instead of propagating
            // to the caller.
            Log.e("APSAdMobCustomInterstitialSingleEvent", "Fail to execute requestInterstitialAd method during runtime", e);
            UploadConfig.logEvent(1, 1, "Fail to execute requestInterstitialAd method during runtime"+
                    " in APSAdMobCustomInterstitialSingleEvent", e);
            customEventInterstitialListener.onAdFailedToLoad(new AdError(3,
                    "Fail to load custom interstitial ad in requestInterstitialAd method in APSAdMobCustomBannerSingleEvent class",
                    "com.amazon.device.ads"));
        }
    }

    /**
     * Each forwarding callback below checks listener for null and catches a RuntimeException
     * thrown by it, logging it and sending it to UploadConfig.logEvent so it does not reach the
     * SDK code that called the callback.
     */
    @Override
    public void onAdClicked(View view) {
        try {
            if(listener != null){
                listener.onAdClicked();
            }
        } catch (final RuntimeException e) {
            Log.e("APSAdMobCustomInterstitialSingleEvent", "Fail to execute onAdClicked method", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onAdClicked method during runtime" +
                    " in APSAdMobCustomInterstitialSingleEvent", e);
        }
    }
    @Override
    public void onAdClosed(View view) {
        try {
            if (listener != null) {
                listener.onAdClosed();
            }
        } catch (final RuntimeException e) {
            Log.e("APSAdMobCustomInterstitialSingleEvent", "Fail to execute onAdClosed method", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onAdClosed method during runtime" +
                    " in APSAdMobCustomInterstitialSingleEvent", e);
        }
    }

    /**
     * Reported to AdMob as a load failure with code 3, the same code every failure path in this
     * class uses.
     */
    @Override
    public void onAdFailed(View view) {
        try {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdError(3,
                        "Custom interstitial ad failed to load",
                        "com.amazon.device.ads"));
            }
        } catch (final RuntimeException e) {
            Log.e("APSAdMobCustomInterstitialSingleEvent", "Fail to execute onAdFailed method", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onAdFailed method during runtime" +
                    " in APSAdMobCustomInterstitialSingleEvent", e);
        }
    }

    /**
     * Left empty, as are onImpressionFired, onPause and onResume below, so these events are not
     * passed on to AdMob.
     */
    @Override
    @Deprecated
    public void onAdLeftApplication(View view) {

    }

    @Override
    public void onAdLoaded(View view) {
        try {
            if(listener != null) {
                listener.onAdLoaded();
            }
        } catch (final RuntimeException e) {
            Log.e("APSAdMobCustomInterstitialSingleEvent", "Fail to execute onAdLoaded method", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onAdLoaded method during runtime" +
                    " in APSAdMobCustomInterstitialSingleEvent", e);
        }
    }

    @Override
    public void onAdOpen(View view) {
        try {
            if(listener != null) {
                listener.onAdOpened();
            }
        } catch (final RuntimeException e) {
            Log.e("APSAdMobCustomInterstitialSingleEvent", "Fail to execute onAdOpen method", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onAdOpen method during runtime" +
                    " in APSAdMobCustomInterstitialSingleEvent", e);
        }
    }

    @Override
    @Deprecated
    public void onImpressionFired(View view) {

    }

    @Override
    @Deprecated
    public void onPause() {

    }

    @Override
    @Deprecated
    public void onResume() {

    }
    /**
     * AdMob's destroy call is passed on as onAdClosed, but only when a listener has been set by
     * fetchInterstitial.
     */
    @Override
    public void onDestroy() {
        try {
            if(listener != null) {
                listener.onAdClosed();
            }
        } catch (final RuntimeException e) {
            Log.e("APSAdMobCustomInterstitialSingleEvent", "Fail to execute onDestroy method", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onDestroy method during runtime" +
                    " in APSAdMobCustomInterstitialSingleEvent", e);
        }
    }

    /**
     * Shows the ad fetched by fetchInterstitial; before that has succeeded the call does nothing.
     */
    @Override
    public void showInterstitial() {
        try {
            if (interstitial != null) {
                interstitial.show();
            }
        } catch (final RuntimeException e) {
            Log.e("APSAdMobCustomInterstitialSingleEvent", "Fail to execute showInterstitial method", e);
            UploadConfig.logEvent(2, 1, "Fail to execute showInterstitial "+
                    "method during runtime in APSAdMobCustomInterstitialSingleEvent", e);
        }
    }
}
