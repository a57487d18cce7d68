/*
 * Holds a single static version number, a compile-time constant of zero that callers read
 * directly.
 */
package ad.processor;

/**
 * The Google Mobile Ads SDK's version (written from its caller ad/processor/AdInitHandler): the SDK is not served
 * here, so there is none.
 */
public final class AdmobHelper {
    public static final int sdkVersion = 0;
}
