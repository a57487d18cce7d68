/*
 * Single-method callback signalling that some work has completed.
 */
package ad.processor;

public interface Callback {
    public void onComplete();
}
