package ad.processor;

import com.greedygame.core.AppConfig;

/**
 * Holds the ad SDK's config (written from its caller ad/processor/AppConfigProvider).
 */
public class SdkHelper {
    public AppConfig appConfig;
}
