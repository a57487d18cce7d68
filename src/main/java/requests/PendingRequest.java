/*
 * cancel only sets a flag, so whoever runs the request must check cancelled to stop it.
 */
package requests;

/**
 * A request on its way, which its owner may cancel (written from its callers ad/processor/AdInitHandler and
 * RequestTimeoutTimer).
 */
public class PendingRequest {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
