/*
 * Two constant endpoint strings on the loopback address, so a request sent to either never leaves
 * the device.
 */
package ad.processor;

/**
 * Addresses the ad SDK reports signals to (written from its caller ad/processor/SignalEvent). They point at this
 * machine: no outside host is called.
 */
public final class ApiUrls {
    public static final String SIGNAL_URL = "http://127.0.0.1/v1/signals";
    public static final String INSTALL_TRACKER_URL = "http://127.0.0.1/v1/install";
}
