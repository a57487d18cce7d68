/*
 * Holds the decoder's output buffer array and its count, next to a lock object that threads wait
 * on and are woken through.
 */
package decoder;

/**
 * A decoder with a pool of free output buffers guarded by a lock (written from its caller
 * eventstore/RefreshListener).
 */
public class BufferedDecoder {
    public final Object lock = new Object();
    public OutputBuffer[] outputBuffers;
    public int outputBufferCount;

    /** Wakes the decode loop waiting on the lock; the caller holds it. */
    public void notifyBufferAvailable() {
        // Object.notify requires the caller to own lock's monitor, or it throws
        // IllegalMonitorStateException; it wakes one waiting thread.
        lock.notify();
    }
}
