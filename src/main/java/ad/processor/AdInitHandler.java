/*
 * Turns the init bid response for one ad unit into a queue of ads and prepares them one at a time,
 * reporting fill, failure or no fill through the reporter. onSuccess fills pendingAds and starts
 * processNextAd, which polls until it finds an ad with a campaign id, binds the lazily built
 * AdProcessor to it and dispatches on the partner type. The processor's success and failure
 * callbacks lead back here: a prepared ad without a fill type, or a failed preparation, makes
 * processNextAd try the next queued ad, until one fills or the queue runs out. SDK teardown
 * empties the queue through clearInstances.
 */
package ad.processor;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.VisibleForTesting;

import com.greedygame.commons.IllegalBuildingException;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.models.core.BidModel;
import com.greedygame.core.models.core.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.BidResponse;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.sdkx.core.PartnerType;

import functions.Initializer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import h6.Logger;
import j6.Reporter;
import units.UnitConfig;
import l6.AdRenderer;
import l6.BannerType;
import callbacks.AdCallbacks;
import app.update.Mystique2FunctionsKt;
import u6.Request;
import requests.PendingRequest;
import v6.Response;
import lazy.LazyValue;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;

/**
 * Handles the init response of an ad unit and prepares the returned ads
 * one after another.
 */

public final class AdInitHandler
        implements AdCallbacks, ResponseListener<BidModel, BidResponse> {

    public final AppConfig config;
    public final UnitConfig unitConfig;
    public final Reporter reporter;
    public final AdListener listener;
    /**
     * Built on first getValue and then reused for every ad of this unit; processNextAd overwrites
     * its callbacks, container and path for each ad, so each ad's settings replace those of the
     * previous one.
     */
    public final LazyValue<AdProcessor> processor;
    public final String tag;
    /**
     * Cleared by cancelTimer whenever the init request succeeds or fails.
     */
    public CountDownTimer timer;
    /**
     * Ads still waiting to be prepared, in the order the response listed them; processNextAd polls
     * from the head and clearInstances empties it.
     */
    public ArrayDeque<Ad> pendingAds;
    /**
     * Set to null once the request answers, in either onSuccess or onFailure.
     */
    public PendingRequest request;

    public AdInitHandler(
            AppConfig appConfig,
            UnitConfig unitConfig,
            Reporter reporter,
            AdListener listener) {
        this.config = appConfig;
        this.unitConfig = unitConfig;
        this.reporter = reporter;
        this.listener = listener;
        // Registers for SDK-wide teardown so clearInstances can drop the queued ads.
        GreedyGameAds.Companion.addInternalDestroyListener$com_greedygame_sdkx_core(this);
        // For a unit id of abc the tag reads "InitHandler abc".
        this.tag = "InitHandler " + unitConfig.unitId;
        this.pendingAds = new ArrayDeque<Ad>();
        // The processor is not built here; the initializer runs on first access and throws
        // IllegalBuildingException if the app config, its config provider, its asset manager or
        // the unit config is null.
        this.processor = Mystique2FunctionsKt.createLazy(
                new Initializer<AdProcessor>() {
                    @Override
                    public AdProcessor invoke() {
                        AdProcessor.Builder processorBuilder =
                                new AdProcessor.Builder(AdInitHandler.this.config.context);
                        AppConfig appConfig = AdInitHandler.this.config;
                        processorBuilder.appConfig = appConfig;
                        processorBuilder.configProvider = appConfig.configProvider;
                        processorBuilder.assetManager = appConfig.getAssetManager();
                        UnitConfig unitConfig = AdInitHandler.this.unitConfig;
                        processorBuilder.unitConfig = unitConfig;
                        AdListener listener = AdInitHandler.this.listener;
                        processorBuilder.listener = listener;
                        UnitConfig builderUnitConfig = processorBuilder.unitConfig;
                        // The listener is not part of this check, so a null listener still builds
                        // a processor.
                        if (builderUnitConfig == null || processorBuilder.appConfig == null
                                || processorBuilder.configProvider == null
                                || processorBuilder.assetManager == null) {
                            Logger.log("AdProcessor", "[ERROR] Need all the objects to construct");
                            throw new IllegalBuildingException();
                        }
                        Logger.log("AdProcessor", "Created for unit Id " + builderUnitConfig.unitId);
                        return new AdProcessor(processorBuilder);
                    }
                })
        ;
    }

    /**
     * Stops and forgets the timer; with no timer set it only resets the field, so repeated calls
     * do nothing more.
     */
    public final void cancelTimer() {
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timer = null;
    }

    @Override
    public void clearInstances() {
        // Drops the queued ads only; the timer and the processor are left as they are.
        pendingAds.clear();
    }

    @Override
    public void onFailure(Request<BidModel, BidResponse> request, Response<String> response, Throwable error) {
        Logger.logError(tag, "init Failed ", error);
        cancelTimer();
        this.request = null;
        failInit("Init Failed due to invalid response or no content");
    }

    @Override
    public void onSuccess(
            Request<BidModel, BidResponse> request, Response<BidResponse> response) {
        this.request = null;
        cancelTimer();
        // A 204 status or a missing body both count as no content; a 200 with a null body fails
        // just like a 204.
        if (response.code == 204 || response.body == null) {
            failInit("Init Failed due to invalid response or no content");
        } else {
            Logger.log(tag, "init Success");
            BidResponse bidResponse = response.body;
            if (bidResponse != null) {
                List<Ad> ads = bidResponse.ads;
                // A null ads list skips the queueing, so processNextAd then finds the queue empty
                // and reports no fill; an empty list fails the init instead.
                if (ads != null) {
                    if (ads.isEmpty()) {
                        failInit("No valid ads where available to serve");
                        return;
                    }
                    pendingAds.addAll(ads);
                }
            }
            // Starts the chain with the first usable ad; later ads are reached only through the
            // prepared and failed callbacks.
            processNextAd();
        }
    }

    /**
     * Reports the reason as a failure and then a no-fill for the unit, in that order.
     */
    public final void failInit(String reason) {
        Logger.log(this.tag, "init Failed " + reason);
        reporter.reportFailure(unitConfig, reason);
        reporter.reportNoFill(this.unitConfig);
    }

    /**
     * Prepares the next queued ad that has a campaign id, or reports no fill
     * when none is left.
     */
    @VisibleForTesting(otherwise = 2)
    public final void processNextAd() {
        Ad ad;
        // An empty queue, as after clearInstances or once every ad has been tried, ends the chain
        // with a no-fill.
        if (pendingAds.isEmpty()) {
            reporter.reportNoFill(unitConfig);
            return;
        }
        // Ads without a campaign id are skipped.
        for (ad = pendingAds.poll(); ad != null; ad = pendingAds.poll()) {
            String campaignId = ad.campaignId;
            if (campaignId != null && campaignId.length() > 0) {
                break;
            }
        }
        // The loop ends with null when no ad had a campaign id: for queued ids [null, ""] both are
        // polled and dropped, so no fill is reported; for ["", "c1"] the second ad is chosen and
        // nothing stays queued.
        if (ad == null) {
            reporter.reportNoFill(unitConfig);
            return;
        }
        Logger.log(tag, "Preparing ad " + ad.sessionId);
        AdProcessor adProcessor = processor.getValue();
        // One AdContainer per ad.
        AdContainer adContainer = new AdContainer(ad);
        // The loop check guarantees a non-null id here; the campaign's files go in a folder named
        // after it under the SDK storage base path.
        String campaignId = Objects.requireNonNull(ad.campaignId);
        String campaignBasePath = new File(SdkHelper.Companion.instance.getStorageBasePath(), campaignId).getAbsolutePath();
        AdPreparedHandler onPrepared = new AdPreparedHandler(this);
        AdPreparationFailedHandler onPreparationFailed = new AdPreparationFailedHandler(this);
        // Each call rebinds the shared processor to this ad, replacing the callbacks and container
        // left from the previous ad.
        adProcessor.success = onPrepared;
        adProcessor.failure = onPreparationFailed;
        adProcessor.adContainer = adContainer;
        adProcessor.campaignBasePath = campaignBasePath;
        if (TextUtils.isEmpty(adProcessor.getAd().campaignId)) {
            adProcessor.notifyFailure("Campaign Id is not valid");
            return;
        }
        // An ad with a campaign id but no session id is failed through the processor rather than
        // skipped by the loop.
        String sessionId = adProcessor.getAd().sessionId;
        if (sessionId == null || sessionId.length() == 0) {
            adProcessor.notifyFailure("Session Id Not Available");
            return;
        }
        Logger.log("AdProcessor", "Preparing ad " + adProcessor.getAd().sessionId);
        // The preparation depends on the partner that serves the ad.
        PartnerType partnerType = PartnerType.Companion.from(adProcessor.getAd().partner);
        // Case numbers are the partner type's enum ordinal plus one, so case 1 is the first
        // constant and ordinals 1 to 6 share the branch for cases 2 to 7.
        switch (partnerType.ordinal() + 1) {
            case 1: {
                Logger.log("AdProcessor", "Configuring S2S Campaign");
                // Copies the ad's s2s data into its native asset before the asset is checked and
                // handed to processNativeAd.
                adProcessor.getAd().nativeMediatedAsset.s2sData = adProcessor.getAd().s2sData;
                NativeMediatedAsset asset = adProcessor.getAd().nativeMediatedAsset;
                // This case is prepared from the native asset itself and needs all of title, cta,
                // icon and image; any one empty fails the ad.
                if (TextUtils.isEmpty(asset.title) || TextUtils.isEmpty(asset.cta)
                        || TextUtils.isEmpty(asset.icon) || TextUtils.isEmpty(asset.image)) {
                    adProcessor.notifyFailure("Native Mediated Asset is null");
                    break;
                }
                adProcessor.processNativeAd(asset);
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // These partners need the admob flag and an installed SDK version at or above the
                // minimum constant; only then does mediation start.
                if (!adProcessor.appConfig.admobEnabled) {
                    adProcessor.notifyFailure("Partner not enabled for monetization");
                } else if (AdmobHelper.sdkVersion < 12451000) {
                    adProcessor.notifyFailure("Admob sdk not found");
                } else {
                    adProcessor.initMediation();
                }
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                // Unlike the previous group, only the app config flag is checked here, with no SDK
                // version test.
                if (!adProcessor.appConfig.otherPartnersEnabled) {
                    adProcessor.notifyFailure("Partner not enabled for monetization");
                } else {
                    adProcessor.initMediation();
                }
                break;
            case 12: {
                if (adProcessor.appConfig.mopubEnabled) {
                    boolean mopubFound = false;
                    // The mediation SDK is detected by loading its native ad class by name; a
                    // ClassNotFoundException means it is absent and the ad fails.
                    try {
                        Class.forName("com.mopub.nativeads.MoPubNative");
                        mopubFound = true;
                    } catch (ClassNotFoundException e) {
                        Logger.log("PlyHlpr", "[ERROR] ClassNotFoundException com.mopub.nativeads.MoPubNative");
                    }
                    if (!mopubFound) {
                        adProcessor.notifyFailure("Mopub sdk not found");
                        break;
                    }
                    adProcessor.initMediation();
                    break;
                }
                adProcessor.notifyFailure("Partner not enabled for monetization");
                break;
            }
            case 13: {
                String markup = adProcessor.getAd().nativeMediatedAsset.adMarkup;
                // Markup must be present and non-empty before the ad is rendered; the render
                // callback wraps the processor.
                if (markup != null && markup.length() != 0) {
                    AdRenderer.Companion.render(adProcessor.getAd(), new RenderCallback(adProcessor));
                    break;
                }
                adProcessor.notifyFailure("Invalid Response");
                break;
            }
            case 14: {
                String markup = adProcessor.getAd().nativeMediatedAsset.adMarkup;
                if (markup != null && markup.length() != 0) {
                    Partner partner = adProcessor.getAd().partner;
                    // Partner bannerType codes 1 to 5 map to TYPE_1 to TYPE_5; a missing partner,
                    // a null code or any other value such as 0 or 6 gives INVALID and fails the
                    // ad.
                    Integer typeCode = partner == null ? null : partner.bannerType;
                    BannerType bannerType;
                    if (typeCode != null && typeCode.intValue() == 1) {
                        bannerType = BannerType.TYPE_1;
                    } else if (typeCode != null && typeCode.intValue() == 2) {
                        bannerType = BannerType.TYPE_2;
                    } else if (typeCode != null && typeCode.intValue() == 3) {
                        bannerType = BannerType.TYPE_3;
                    } else if (typeCode != null && typeCode.intValue() == 4) {
                        bannerType = BannerType.TYPE_4;
                    } else if (typeCode != null && typeCode.intValue() == 5) {
                        bannerType = BannerType.TYPE_5;
                    } else {
                        bannerType = BannerType.INVALID;
                    }
                    if (Objects.equals(bannerType, BannerType.INVALID)) {
                        adProcessor.notifyFailure("s2s banner type is invalid. Received type - ");
                        break;
                    }
                    WebView view = AdRenderer.Companion.render(adProcessor.getAd(), new BannerCallback(adProcessor));
                    // If rendering returns no view, no layout params are set and the branch ends
                    // without a further call here.
                    if (view == null) {
                        break;
                    }
                    // The banner type's width and height are cast to int, so any fractional part
                    // is dropped.
                    int width = (int) bannerType.getWidth();
                    int height = (int) bannerType.getHeight();
                    view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    break;
                }
                adProcessor.notifyFailure("Invalid Response");
                break;
            }
            // Any partner type beyond the listed cases fails the ad as an invalid response.
            default:
                adProcessor.notifyFailure("Invalid Response");
                break;
        }
    }

    /**
     * Success callback bound to an AdInitHandler receiver; it is handed the prepared AdContainer.
     */
    private static final class AdPreparedHandler
            extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object o) {
            AdContainer p0 = (AdContainer) o;
            AdInitHandler adInitHandler = (AdInitHandler) receiver;
            Unit filled = null;
            Partner partner = p0.ad.partner;
            // A fill is reported only when the ad's partner and its fill type are both present.
            if (!(partner == null ||
                    partner.fillType == null)) {
				adInitHandler.reporter.reportFilled(adInitHandler.unitConfig, p0);
                filled = Unit.INSTANCE;
            }
            // A filled unit keeps its ad; only an ad that could not be reported as filled moves on
            // to the next queued one.
            if (filled == null) {
                Logger.log(adInitHandler.tag, "Fill type Invalid after ad prepared. ");
                adInitHandler.processNextAd();
            }
            return Unit.INSTANCE;
        }

        public AdPreparedHandler(AdInitHandler adInitHandler) {
            super(1, adInitHandler, AdInitHandler.class, "onAdPrepared", "onAdPrepared(Lcom/greedygame/core/ad/AdContainer;)V", 0);
        }
    }

    /**
     * Failure callback bound to an AdInitHandler receiver; it receives the failure reason as a
     * string.
     */
    private static final class AdPreparationFailedHandler extends FunctionReferenceImpl implements
            Function1 {
        @Override
        public Object invoke(Object o) {
            String p0 = (String) o;
            AdInitHandler adInitHandler = (AdInitHandler) this.receiver;
            // The next ad is tried before the reason is logged, so this log line comes after any
            // work processNextAd starts.
            adInitHandler.processNextAd();
            Logger.log(adInitHandler.tag, "Ad Prep Failed " + p0);
            return Unit.INSTANCE;
        }

        public AdPreparationFailedHandler(AdInitHandler adInitHandler) {
            super(1, adInitHandler, AdInitHandler.class, "onAdPreparationFailed", "onAdPreparationFailed(Ljava/lang/String;)V", 0);
        }
    }
}
