/*
 * poll returns null rather than throwing when empty, so callers test for null.
 */
package app.concurrent;

/**
 * A single-threaded-looking queue of elements (SpscQueue): offer, poll (null when empty),
 * isEmpty and clear, none of them throwing.
 */
public interface ElementQueue {
    boolean offer(Object e);

    Object poll();

    boolean isEmpty();

    void clear();
}
