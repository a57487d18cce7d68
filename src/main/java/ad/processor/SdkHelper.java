/*
 * One SdkHelper lives in Companion.instance; its config is assigned from outside, while the
 * storage path always comes from AppConfig's static basePath.
 */
package ad.processor;

import com.greedygame.core.AppConfig;

/**
 * Holds the ad SDK's config and where it keeps its files (written from its callers ad/processor/AppConfigProvider and
 * AdInitHandler).
 */
public class SdkHelper {
    public static final Companion Companion = new Companion();

    public AppConfig appConfig;

    /**
     * Reads the static AppConfig.basePath, not the appConfig field, so it works even before a
     * config is set.
     */
    public String getStorageBasePath() {
        return AppConfig.basePath;
    }

    public static final class Companion {
        public final SdkHelper instance = new SdkHelper();
    }
}
