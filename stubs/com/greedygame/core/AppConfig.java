// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core;

import android.content.Context;
import android.graphics.Typeface;

import ad.processor.NetworkClient;
import app.util.PrefsHelper;
import com.greedygame.sdkx.core.q_2;

/** The SDK's settings: install tracking flag, typeface, network client, context, prefs. */
public class AppConfig {
    public static String v = "AppConfig";

    public boolean k;
    public Typeface m;
    public NetworkClient o;
    public q_2 p;
    public Context q;
    public PrefsHelper r;
    public String appId;
    /** Where the SDK keeps its files. */
    public static String basePath = System.getProperty("java.io.tmpdir") + "/greedygame";
    public Context context;
    public app.setup.PrivacyConfig configProvider;
    /** Which partner networks may serve. */
    public boolean admobEnabled;
    public boolean otherPartnersEnabled;
    public boolean mopubEnabled;

    private final com.greedygame.sdkx.core.AssetManager assetManager = new com.greedygame.sdkx.core.AssetManager();

    public com.greedygame.sdkx.core.AssetManager a() {
        return assetManager;
    }

    public com.greedygame.sdkx.core.AssetManager getAssetManager() {
        return assetManager;
    }

    public app.setup.PrivacyConfig getPrivacyConfig() {
        return configProvider;
    }
}
