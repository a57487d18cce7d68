// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultHandler;
import sdk.SdkStatus;

/** The SDK object: its status, its start handlers and its config. No instance runs here until one is set. */
public class GreedyGameAds {
    public static final Companion h = new Companion();
    public static final Companion Companion = h;
    /** The running SDK, or null: none runs here. */
    public static GreedyGameAds INSTANCE;
    private static final List<callbacks.AdCallbacks> internalDestroyListeners = new ArrayList<>();

    public final com.greedygame.core.reporting.crash.CrashReporter crashReporter = new com.greedygame.core.reporting.crash.CrashReporter();

    public SdkStatus d = SdkStatus.UNINITIALIZED;
    public final List<ResultHandler> g = new ArrayList<>();
    private final AppConfig config;
    private final com.greedygame.sdkx.core.Services services = new com.greedygame.sdkx.core.Services();

    public GreedyGameAds(AppConfig config) {
        this.config = config;
    }

    public AppConfig a() {
        return config;
    }

    public com.greedygame.sdkx.core.Services getServices() {
        return services;
    }

    public static class Companion {
        private GreedyGameAds instance;
        private final List<Object> destroyEventListeners = new ArrayList<>();

        public void addDestroyEventListener(Object listener) {
            destroyEventListeners.add(listener);
        }

        public void addInternalDestroyListener$com_greedygame_sdkx_core(callbacks.AdCallbacks listener) {
            GreedyGameAds.addInternalDestroyListener(listener);
        }

        public GreedyGameAds getINSTANCE$com_greedygame_sdkx_core() {
            return instance;
        }
    }

    public static void addInternalDestroyListener(callbacks.AdCallbacks listener) {
        internalDestroyListeners.add(listener);
    }
}
