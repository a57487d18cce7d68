/*
 * Says whether an ad unit config is full screen; a null config counts as not full screen.
 */
package common;

import units.UnitConfig;

/**
 * Ad unit checks (written from its caller ad/processor/UiiNativeAdRouter).
 */
public final class AdUnitUtils {
    public static boolean isFullScreen(UnitConfig unit) {
        return unit != null && unit.fullScreen;
    }
}
