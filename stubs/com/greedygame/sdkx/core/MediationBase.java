// Stand-in for the GreedyGame SDK's MediationBase (not served): only the members ad/processor/AdProcessor calls.
package com.greedygame.sdkx.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.AppConfig;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.processor.AdContainer;
import ad.processor.AdListener;
import ad.processor.MediationListener;
import app.setup.PrivacyConfig;
import units.UnitConfig;

/** Loads an ad through a partner network. No network is served here: initialize reports failure later, on the main looper. */
public abstract class MediationBase {
    /** The mediations by ad (keyOf). */
    public static final Map<String, MediationBase> instances = new ConcurrentHashMap<>();

    public List<MediationListener> mediationListeners = new ArrayList<>();
    public final Builder builder;

    public MediationBase(Builder builder) {
        this.builder = builder;
        mediationListeners.add(builder.mediationListener);
    }

    public static String keyOf(Ad ad) {
        return ad.sessionId + "_" + (ad.partner == null ? null : ad.partner.getName());
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (MediationListener listener : mediationListeners) {
                listener.onMediationError("No fill");
            }
        });
    }

    public static class Builder {
        public final Context context;
        public AdContainer adContainer;
        public Partner partner;
        public AppConfig appConfig;
        public PrivacyConfig privacyConfig;
        public String basePath;
        public AssetManager assetManager;
        public MediationListener mediationListener;
        public AdListener listener;
        public UnitConfig unitConfig;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
