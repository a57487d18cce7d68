/*
 * A host that falls back when its processor cannot show the ad, and supplies the ad unit's config.
 */
package ad.processor;

import units.UnitConfig;

/**
 * Hosts a native ad processor and takes over when it can't show the ad (written from its callers
 * ad/processor/NativeMediatedLoader and UiiNativeAdRouter).
 */
public interface ProcessorHost {
    void fallback();

    UnitConfig adUnit();
}
