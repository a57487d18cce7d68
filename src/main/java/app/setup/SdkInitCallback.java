/*
 * Receives the outcome of SDK initialization. initialize() marks the SDK INITIALIZED, wires shared
 * services (the typeface provider, a destroy listener, the network client and its request queue,
 * ContextHelper), may start an install-referrer lookup, and then notifies the init callback and
 * handlers. dispatchStatus marks the SDK UNINITIALIZED and reports an SdkError to the handlers and
 * the status callback. Both notifications reach listeners on the main thread: inline when already
 * on it, otherwise posted through a Handler as InitDispatchTask or StatusDispatchTask.
 */
package app.setup;

import ad.processor.NetworkClient;
import ad.processor.NetworkStack;
import ad.processor.ReferralResultHandler;
import ad.processor.SdkInitializer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callback.ResultHandler;
import app.util.PrefsHelper;

import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.app_open_ads.core.GGAppOpenAdsImpl;
import com.greedygame.sdkx.core.q_2;

import common.Logger;

import font.TypefaceProvider;

import helper.ContextHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import net.calnovan.QueueFactory;

import referrer.ReferrerClient;

import sdk.SdkError;
import sdk.SdkStatus;

public final class SdkInitCallback implements SdkInitializer.InitListener {
    public final GreedyGameAds ads;
    public final Function0<Unit> initCallback;
    public final Function1<SdkError, Unit> statusCallback;
    public final long createdAt;

    public SdkInitCallback(GreedyGameAds ads, Function0<Unit> initCallback, Function1<? super SdkError, Unit> statusCallback) {
        this.ads = ads;
        this.initCallback = initCallback;
        // The cast is unchecked; a Function1 that accepts a supertype of SdkError can be invoked
        // with any SdkError, and that is the only type this class passes to it.
        this.statusCallback = (Function1<SdkError, Unit>) statusCallback;
        this.createdAt = System.currentTimeMillis();
    }

    public void dispatchStatus(SdkError errorType) {
        // The status is set before anyone is notified, so handlers and the callback already see
        // UNINITIALIZED.
        ads.d = SdkStatus.UNINITIALIZED;

        final GreedyGameAds safeAds = ads;
        final Function1<SdkError, Unit> initError = statusCallback;

        // Handlers get onResult before the status callback runs. Off the main thread the same
        // order runs later inside StatusDispatchTask, and this method returns before anyone is
        // notified.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            for (ResultHandler handler : safeAds.g) {
                handler.onResult(errorType);
            }
            initError.invoke(errorType);
        } else {
            new Handler(Looper.getMainLooper())
                    .post(new StatusDispatchTask(this, safeAds, initError, errorType));
        }
    }

    @Override
    public void initialize() {
        ads.d = SdkStatus.INITIALIZED;

        AppConfig config = this.ads.a();
        // The shared TypefaceProvider is changed only when config.m is non-null; otherwise it
        // keeps its current customTypeface.
        if (config.m != null) {
            Logger.logVerbose(AppConfig.v, "Setting custom typeface.");

            TypefaceProvider providerCompanion = TypefaceProvider.companion;
            TypefaceProvider.Holder holder = TypefaceProvider.Holder.INSTANCE;
            TypefaceProvider.Holder.provider.customTypeface = config.m;
        }

        GreedyGameAds.h.addDestroyEventListener(GGAppOpenAdsImpl.h);

        NetworkClient networkClient = NetworkClient.instance;
        config.o = networkClient;
        // The shared client is bound only once, so later calls keep the first context and queue.
        // The queue is built only when a context is found; if none is found, the context stays
        // null and the next initialize tries again.
        if (networkClient.context == null) {
            Context context = getContext();
            networkClient.context = context;
            if (networkClient.requestQueue == null && context != null) {
                networkClient.requestQueue = QueueFactory.newQueue(context, new NetworkStack());
            }
        }

        Context appContext = config.q;
        // Lazy creation under ContextHelper.LOCK, so concurrent initializers create at most one
        // ContextHelper, and the first caller's context is kept.
        synchronized (ContextHelper.LOCK) {
            if (ContextHelper.instance == null) {
                ContextHelper.instance = new ContextHelper(appContext);
            }
        }
        config.p = new q_2();
        System.currentTimeMillis();

        // The referral lookup is started before the init callback and handlers are notified.
        this.setupReferralProcessor();
        this.dispatchCallBack();
    }


    private void setupReferralProcessor() {
        final PrefsHelper prefsHelper = getPrefsHelper();
        // A missing PrefsHelper counts as not yet sent, and the stored flag defaults to false.
        final boolean alreadySent = prefsHelper != null
                && prefsHelper.prefs.getBoolean("install_referrer_already_sent", false);
        if (alreadySent) {
            Logger.logVerbose("InstallReferrerHlpr", "Install tracker signal already fired");
        } else {
            final GreedyGameAds gameAds = GreedyGameAds.h.getINSTANCE$com_greedygame_sdkx_core();
            // The lookup is skipped only when an instance exists and its config.k is false. With
            // no instance it still proceeds, and fetchReferralInfo then returns because there is
            // no context.
            if (gameAds != null && !gameAds.a().k) {
                Logger.logVerbose("InstallReferrerHlpr", "Install tracking disabled.");
            } else {
                fetchReferralInfo(prefsHelper);
            }
        }
    }


    private void fetchReferralInfo(PrefsHelper prefsHelper) {
        Logger.logVerbose("InstallReferrerHlpr", " Getting referral info");
        Context context = getContext();
        // Without a running instance there is no context, so nothing is attempted and the sent
        // flag stays unset, which lets a later initialize retry.
        if (context == null) {
            return;
        }

        final ReferrerClient referrerClient = new ReferrerClient(context);
        try {
            final ReferralResultHandler referralResultHandler = new ReferralResultHandler(referrerClient, prefsHelper);
            referrerClient.connect(referralResultHandler);
        } catch (RuntimeException err) {
            Logger.logVerboseWithError("InstallReferrerHlpr", "Could not get referrer details due to exception ", err);
            if (null != prefsHelper) {
                prefsHelper.prefs.edit()
                        .putBoolean("install_referrer_already_sent", true)
                        .apply();
            }
        }
    }


    /**
     * The context is looked up from the registered instance rather than from this.ads, and it is
     * null when no instance is registered.
     */
    private Context getContext() {
        final GreedyGameAds gameAds = GreedyGameAds.h.getINSTANCE$com_greedygame_sdkx_core();
        return gameAds != null ? gameAds.a().q : null;
    }

    // Preference helper of the running SDK instance, or null when there is none
    private PrefsHelper getPrefsHelper() {
        final GreedyGameAds gameAds = GreedyGameAds.h.getINSTANCE$com_greedygame_sdkx_core();
        return gameAds != null ? gameAds.a().r : null;
    }

    private void dispatchCallBack() {
        final GreedyGameAds safeAds = ads;
        final Function0<Unit> initDispatch = initCallback;

        // Mirrors dispatchStatus: the init callback runs first, then onStart on each handler,
        // either inline on the main thread or posted via InitDispatchTask.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            initDispatch.invoke();
            for (ResultHandler handler : safeAds.g) {
                handler.onStart();
            }
        } else {
            new Handler(Looper.getMainLooper())
                    .post(
                            new InitDispatchTask(this, initDispatch, safeAds)
                    );
        }
    }

}
