// Stand-in for Facebook Audience Network (not served by any registry): only the members the app calls. Nothing ever fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Never loads: each load reports no fill later on the main looper; every asset is null. */
public abstract class NativeAdBase implements Ad {
    private final String placementId;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override public String getPlacementId() { return placementId; }
    @Override public void destroy() {}

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        Later.noFill(this, config.listener);
    }

    public boolean isAdLoaded() { return false; }
    public boolean isAdInvalidated() { return false; }
    public void unregisterView() {}
    /**
     * Downloads nothing, so onMediaDownloaded is never called, unlike Audience Network, which
     * fetches the media and then calls it.
     */
    public void downloadMedia() {}
    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public String getAdSocialContext() { return null; }
    public String getAdCallToAction() { return null; }
    public String getAdHeadline() { return null; }
    public String getSponsoredTranslation() { return null; }
    public boolean hasCallToAction() { return false; }
    public Image getAdCoverImage() { return null; }
    public Image getAdIcon() { return null; }

    /**
     * Binds nothing, so no impression or click is reported, unlike Audience Network, which tracks
     * the registered views.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {}

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public class NativeLoadAdConfigBuilder {
        private NativeAdListener listener;

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
