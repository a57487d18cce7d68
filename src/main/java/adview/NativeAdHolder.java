package adview;

/**
 * The view holder of a native ad (written from its callers in ad/processor and adlistener: type only).
 */
public class NativeAdHolder {
}
