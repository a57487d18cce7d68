// Stand-in for Facebook Audience Network (not served by any registry): only the members the app calls. Nothing ever fills.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A banner that stays empty: each load reports no fill later on the main looper. */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public AdView(Context context) {
        this(context, (String) null, AdSize.BANNER_HEIGHT_50);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placementId = null;
    }

    @Override public String getPlacementId() { return placementId; }
    @Override public void destroy() {}

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        Later.noFill(this, config.listener);
    }

    /**
     * Does nothing and calls no listener in this stub, unlike Audience Network, where loadAd()
     * starts a banner load.
     */
    public void loadAd() {}

    public class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
