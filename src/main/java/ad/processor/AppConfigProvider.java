/*
 * Supplies the app id on demand: each invoke reads the SdkHelper's current AppConfig and returns
 * its appId, so later changes to that config are seen.
 */
package ad.processor;

import com.greedygame.core.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppConfigProvider extends Lambda implements Function0 {

    public final SdkHelper sdkHelper;

    @Override
    public Object invoke() {
        AppConfig appConfig = sdkHelper.appConfig;
        return appConfig.appId;
    }

    public AppConfigProvider(SdkHelper sdkHelper) {
        super(0);
        this.sdkHelper = sdkHelper;
    }
}
