/*
 * Output buffer whose flags field clear() resets to zero; Owner is the interface that takes a
 * buffer back.
 */
package decoder;

/**
 * A decoder's output buffer, handed back to its owner once read (written from its caller
 * eventstore/RefreshListener).
 */
public class OutputBuffer {
    public int flags;

    public void clear() {
        flags = 0;
    }

    public interface Owner {
        void releaseOutputBuffer(OutputBuffer buffer);
    }
}
