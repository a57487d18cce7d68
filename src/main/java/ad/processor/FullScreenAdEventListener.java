/*
 * One callback, sent when a full-screen ad fails to show.
 */
package ad.processor;

/**
 * Told that a full-screen ad could not be shown (written from its caller ad/processor/FullScreenAdCallback).
 */
public interface FullScreenAdEventListener {
    void onAdShowFailed();
}
