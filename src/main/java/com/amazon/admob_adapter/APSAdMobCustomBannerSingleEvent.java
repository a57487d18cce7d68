/*
 * Serves a DTB SDK banner through AdMob's custom banner event. requestBannerAd looks up a cached
 * bid by the request id in the extras bundle. A cached failure is reported at once, and a cached
 * response is rendered straight away; otherwise loadBannerAd registers a new cache entry, loads a
 * bid and renders it on success. renderBannerAd checks the price against serverParam, keeps the
 * listener and size, and fetches into a DTBAdView that calls back into this object. onAdLoaded
 * wraps that view to the stored sizes for AdMob. Clicks, opens, closes and impressions go to the
 * listener of the nearest enclosing AdView.
 */
package com.amazon.admob_adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBCacheData;
import com.amazon.device.ads.DTBExpectedSizeProvider;
import com.amazon.device.ads.DTBLoadException;
import com.amazon.device.ads.DtbCommonUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import analytics.UploadConfig;

public class APSAdMobCustomBannerSingleEvent implements CustomEventBanner, DTBAdBannerListener,
		DTBExpectedSizeProvider {

    /**
     * Set only in renderBannerAd, after price validation passes, and null until then. onAdLoaded
     * and onAdFailed skip the callback while it is null.
     */
    public CustomEventBannerListener listener;
    /**
     * Stored in renderBannerAd and read in onAdLoaded for the wrapper size. If onAdLoaded ran
     * while this was null, getWidth would throw, and the catch there would log the error.
     */
    public AdSize adSize;
    /**
     * Expected width and height default to 0. They change only through the DTBExpectedSizeProvider
     * setters at the end of the class, and they are passed to getAdViewWrapper next to the AdMob
     * size.
     */
    public int expectedWidth = 0;
    public int expectedHeight = 0;

    @Override
    @Deprecated
    public void onPause() {
    }

    @Override
    @Deprecated
    public void onResume() {
    }

    /**
     * Load a banner ad to be rendered
     *
     * @param cxt
     *              Application context
     * @param listener
     *              Listener for CustomEventBanner notification
     * @param serverParam
     *              passed to the single price validation before rendering
     * @param adMobBannerSize
     *              this contains a target banner size to render
     * @param mediationAdRequest
     *              this param is not used
     * @param customEventExtra
     *              this contains additional data for loading an ad
     */
    @Override
    public void requestBannerAd(@NonNull final Context cxt, @NonNull final CustomEventBannerListener listener,
                                @Nullable final String serverParam, @NonNull final AdSize adMobBannerSize,
                                @NonNull final MediationAdRequest mediationAdRequest,
                                @Nullable final Bundle customEventExtra) {
        // Any RuntimeException in the lookup, including a NullPointerException from a null
        // customEventExtra, is logged, uploaded and reported as AdMob error code 3.
        try {
            // The request id is the key into the shared AdMob cache in AdRegistration.
            // loadBannerAd stores entries under the same key, and renderBannerAd removes them by
            // it.
            String requestId = customEventExtra.getString("amazon_custom_event_request_id");
           
            // Stays true unless a cached response is rendered. Both a cache miss and an entry with
            // neither a response nor the failure flag fall through to loadBannerAd.
            boolean shouldLoadNewAd = true;
            DTBCacheData cacheData = AdRegistration.getAdMobCache(requestId);
            if (cacheData != null) {
                DTBAdResponse response = cacheData.getAdResponse();
                // The failure flag is set by the onFailure callbacks in loadBannerAd. Returning
                // here means a request id whose bid already failed is not loaded again.
                if(cacheData.isBidRequestFailed()){
                    Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerSingleEvent class because previous bid requests failure");
                    listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerSingleEvent class because previous bid requests failure", "com.amazon.device.ads"));
                    return;
                }
                if (response != null) {// a bid response is presented in the cache - use it
                    // A non-empty slot group selects the multi-bid rendering bundle. This matches
                    // loadBannerAd, which passes true on its slot-group path and false on its
                    // sized path.
                    boolean isMultiBid = false;
                    String slotGroup = customEventExtra.getString("amazon_custom_event_slot_group");
                    if(!DtbCommonUtils.isNullOrEmpty(slotGroup)){
                        isMultiBid = true;
                    }
                    Bundle renderingBundle = response.getRenderingBundle(isMultiBid);
                    renderBannerAd(cxt, listener, adMobBannerSize, serverParam, renderingBundle, requestId);
                    // Clearing the flag stops a second load for the same request.
                    shouldLoadNewAd = false;
                }
            }
            if (shouldLoadNewAd) { // no response was loaded into the cache - load now
                loadBannerAd(cxt, listener, adMobBannerSize, customEventExtra, serverParam);
            }
        } catch (RuntimeException e) {
            Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to execute requestBannerAd method during runtime", e);
            // The log call records the failure and the exception through the app's upload logger,
            // as each catch in this class does.
            UploadConfig.logEvent(1, 1, "Fail to execute requestBannerAd method during runtime in APSAdMobCustomBannerSingleEvent", e);
            listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerSingleEvent class", "com.amazon.device.ads"));
        }
    }

    /**
     * Picks a request type from the extras: a non-empty slot group gives a smart banner request;
     * otherwise a slot uuid with a positive width and height gives a sized request; anything else
     * fails at once. Each success stores its response in the cache entry and renders it. Each
     * failure flags the entry and reports error code 3 to the listener.
     */
    public final void loadBannerAd(final Context cxt, final CustomEventBannerListener listener, final AdSize adMobBannerSize,
                              final Bundle customEventExtra, final String serverParam) {
        final String slotGroupName = customEventExtra.getString("amazon_custom_event_slot_group");
        final String slotId = customEventExtra.getString("amazon_custom_event_slot_uuid");
        // Bundle.getInt returns 0 for a missing key, so a missing width or height fails the
        // greater-than-zero check further down.
        int slotWidth = customEventExtra.getInt("amazon_custom_event_width");
        int slotHeight = customEventExtra.getInt("amazon_custom_event_height");
        final String sdkRequestId = customEventExtra.getString("amazon_custom_event_request_id");

        // A missing or empty request id goes to the outer else, and no cache entry is created.
        if (!DtbCommonUtils.isNullOrEmpty(customEventExtra.getString("amazon_custom_event_request_id"))){
            // The slot group takes priority: when it is present, the slot uuid and the sizes are
            // ignored.
            if (!DtbCommonUtils.isNullOrEmpty(slotGroupName)) {
                final DTBAdRequest smartBannerAdRequest = new DTBAdRequest();
                smartBannerAdRequest.setSlotGroup(slotGroupName);
                // Cache the request so its bid response can be picked up later
                final DTBCacheData mSdkCacheData = new DTBCacheData(sdkRequestId, smartBannerAdRequest);
                // The entry is registered before loading starts, so the callbacks below can flag
                // it or attach the response through the same object.
                AdRegistration.addAdMobCache(sdkRequestId, mSdkCacheData);
                //Render custom smart banner ad
                try {
                    // A DTBLoadException thrown while starting the load is caught below. Load
                    // results arrive through onFailure or onSuccess.
                    smartBannerAdRequest.loadSmartBanner(new DTBAdCallback() {
                        @Override
                        public void onFailure(@NonNull com.amazon.device.ads.AdError adError) {
                            Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Failed to load the smart ad in APSAdMobCustomBannerSingleEvent class; " + adError.getMessage());
                            // Lets a later requestBannerAd with this id stop early at its
                            // isBidRequestFailed check.
                            mSdkCacheData.setBidRequestFailed(true);
                            listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerSingleEvent class", "com.amazon.device.ads"));
                        }

                        @Override
                        public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                            Log.i(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), " Load the smart ad successfully in APSAdMobCustomBannerSingleEvent class");
                            mSdkCacheData.addResponse(dtbAdResponse);
                            // true selects the multi-bid bundle, matching requestBannerAd's choice
                            // when a slot group is present.
                            Bundle renderingBundle = dtbAdResponse.getRenderingBundle(true);
                            renderBannerAd(cxt, listener, adMobBannerSize, serverParam, renderingBundle, sdkRequestId);
                        }
                    });
                } catch (DTBLoadException e) {
                    Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to execute loadBannerAd method for rendering smart banner ad in APSAdMobCustomBannerSingleEvent class", e);
                    listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerSingleEvent class", "com.amazon.device.ads"));
                }

            }else if (!DtbCommonUtils.isNullOrEmpty(slotId) && slotWidth > 0 && slotHeight > 0) {
                final DTBAdRequest adRequest = new DTBAdRequest();
                adRequest.setSizes(new DTBAdSize(slotWidth, slotHeight, slotId));
                final DTBCacheData mSdkCacheData = new DTBCacheData(sdkRequestId, adRequest);
                // Cache the request so its bid response can be picked up later
                AdRegistration.addAdMobCache(sdkRequestId, mSdkCacheData);
                //Render custom banner ad
                adRequest.loadAd(new DTBAdCallback() {
                    @Override
                    public void onFailure(@NonNull com.amazon.device.ads.AdError adError) {
                        Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Failed to load the ad in APSAdMobCustomBannerSingleEvent class; " + adError.getMessage());
                        mSdkCacheData.setBidRequestFailed(true);
                        listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerSingleEvent class", "com.amazon.device.ads"));
                    }
                    @Override
                    public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                        Log.i(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), " Load the ad successfully in APSAdMobCustomBannerSingleEvent class");
                        mSdkCacheData.addResponse(dtbAdResponse);
                        // false selects the single-bid bundle used for sized slots.
                        Bundle renderingBundle = dtbAdResponse.getRenderingBundle(false);
                        renderBannerAd(cxt, listener, adMobBannerSize, serverParam, renderingBundle, sdkRequestId);
                     }
                });
            } else {
                Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to execute loadBannerAd method because not have sufficient info in APSAdMobCustomBannerSingleEvent class");
                listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerSingleEvent class", "com.amazon.device.ads"));
            }
        } else {
                Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerSingleEvent class because no request id found");
                listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerSingleEvent class because no request id found", "com.amazon.device.ads"));
        }
    }

    /**
     * Renders only when DTBAdUtil accepts serverParam against the bundle. On success it stores the
     * listener and size for the DTBAdView callbacks and starts the fetch. It then removes the
     * cache entry, so a repeat request with this id misses and loads afresh. On a failed check it
     * reports error code 3 and leaves the cache entry in place.
     */
    public final void renderBannerAd(Context cxt, CustomEventBannerListener listener, AdSize adSize, String serverParam, Bundle renderingBundle, String requestId) {
        if(DTBAdUtil.validateSinglePriceAdMobCustomEvent(serverParam, renderingBundle)) {
            this.listener = listener;
            this.adSize = adSize;
            // Passing this object as the DTBAdBannerListener routes the view's load, failure,
            // click, open, close and impression events to the methods below.
            DTBAdView adView = new DTBAdView(cxt, APSAdMobCustomBannerSingleEvent.this);
            adView.fetchAd(renderingBundle);
            AdRegistration.removeAdMobCache(requestId);
        } else {
            listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerSingleEvent class", "com.amazon.device.ads"));
        }
    }

    @Override
    @Deprecated
    public void onDestroy() {
    }

    // Called when the dtb ad is successfully fetched
    // Passes the ad to AdMob's listeners as if they loaded an admob banner
    @Override
    public void onAdLoaded(View view) {
        try {
            // The wrapper is built from the AdMob width and height together with the expected
            // width and height, which are 0 unless a setter ran first.
            View wrapper = DTBAdUtil.getAdViewWrapper(view, adSize.getWidth(), adSize.getHeight(),  this.expectedWidth, this.expectedHeight);
            if(listener != null){
                listener.onAdLoaded(wrapper);
            }
        } catch (RuntimeException e) {
            Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to execute onAdloaded method during runtime", e);
            UploadConfig.logEvent(2, 1, "Fail to execute requestBannerAd method during runtime in APSAdMobCustomBannerSingleEvent", e);
        }
    }

    // Called when the dtb ad fails to be fetched
    // Reports the failure to AdMob's listener
    @Override
    public void onAdFailed(View view) {
        try {
            // The listener is only set after a successful render, so a failure before that point
            // is not reported here.
            if(listener != null){
                listener.onAdFailedToLoad(new AdError(3, "Custom banner ad failed to load for single price custom event", "com.amazon.device.ads"));
            }
        } catch (RuntimeException e) {
            Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to execute onAdFailed method during runtime", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onAdFailed method during runtime in APSAdMobCustomBannerSingleEvent", e);
        }
    }

    @Override
    @Deprecated
    public void onAdLeftApplication(View view) {
        /**
         * onAdLeftApplication is deprecated in AdMob SDK
         */
    }

    @Override
    public void onAdClicked(View view) {
        try{
            // APS event callback
            View adViewAncestor = DTBAdUtil.findAncestorOfType(view, AdView.class);
            if(adViewAncestor != null){
                // The AdView's own AdListener receives the click, so AdMob-side listeners see DTB
                // events as ordinary banner events.
                AdListener adListener = ((AdView) adViewAncestor).getAdListener();
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }
        } catch (RuntimeException e) {
            Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to execute onAdClicked method during runtime", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onAdClicked method during runtime in APSAdMobCustomBannerSingleEvent", e);
        }
    }

    // APS event callback
    @Override
    public void onAdOpen(View view) {
        try{
            // Same lookup as onAdClicked, forwarding onAdOpened instead.
            View adViewAncestor = DTBAdUtil.findAncestorOfType(view, AdView.class);
            if(adViewAncestor != null){
                AdListener adListener = ((AdView) adViewAncestor).getAdListener();
                if(adListener != null) {
                    adListener.onAdOpened();
                }
            }
        } catch (RuntimeException e) {
            Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to execute onAdOpen method during runtime", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onAdOpen method during runtime in APSAdMobCustomBannerSingleEvent", e);
        }
    }

    // APS event callback
    @Override
    public void onAdClosed(View view) {
        try{
            // Same lookup as onAdClicked, forwarding onAdClosed instead.
            View adViewAncestor = DTBAdUtil.findAncestorOfType(view, AdView.class);
            if(adViewAncestor != null){
                AdListener adListener = ((AdView) adViewAncestor).getAdListener();
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }
        } catch (RuntimeException e) {
            Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to execute onAdClosed method during runtime", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onAdClosed method during runtime in APSAdMobCustomBannerSingleEvent", e);
        }
    }

    // APS event callback only
    @Override
    public void onImpressionFired(View view) {
        try{
            // Same lookup as onAdClicked, forwarding the DTB impression as onAdImpression.
            View adViewAncestor = DTBAdUtil.findAncestorOfType(view, AdView.class);
            if(adViewAncestor != null){
                AdListener adListener = ((AdView) adViewAncestor).getAdListener();
                if(adListener != null) {
                    adListener.onAdImpression();
                }
            }
        } catch (RuntimeException e) {
            Log.e(APSAdMobCustomBannerSingleEvent.class.getSimpleName(), "Fail to execute onImpressionFired method during runtime", e);
            UploadConfig.logEvent(2, 1, "Fail to execute onImpressionFired method during runtime in APSAdMobCustomBannerSingleEvent", e);
        }
    }

    @Override
    public int getExpectedHeight() {
        return expectedHeight;
    }

    @Override
    public int getExpectedWidth() {
        return expectedWidth;
    }

    /**
     * The setters only store values. They affect the wrapper only if they run before onAdLoaded
     * reads the fields.
     */
    @Override
    public void setExpectedHeight(int height) {
        this.expectedHeight = height;
    }

    @Override
    public void setExpectedWidth(int width) {
        this.expectedWidth = width;
    }
}
