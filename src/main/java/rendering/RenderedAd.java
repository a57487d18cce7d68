package rendering;

/**
 * A rendered ad, as NativeAdListener2.onAdRendered receives it (written from its caller: type only).
 */
public class RenderedAd {
}
