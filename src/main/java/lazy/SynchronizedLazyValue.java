/*
 * The first read runs the initializer inside a synchronized block and caches the result in a
 * volatile field, so later reads return it without taking the lock.
 */
package lazy;

import functions.Initializer;

/**
 * A value made once, on first read, under a lock (written from its caller app/update/Mystique2FunctionsKt; with
 * no lock given it locks on itself).
 */
public final class SynchronizedLazyValue<T> implements LazyValue<T> {
    /**
     * A private sentinel is used instead of null, so an initializer that returns null still counts
     * as done.
     */
    private static final Object UNSET = new Object();

    private Initializer<? extends T> initializer;
    private final Object lock;
    private volatile Object value = UNSET;

    public SynchronizedLazyValue(Initializer<? extends T> initializer, Object lock, int defaultsMask) {
        this.initializer = initializer;
        this.lock = lock == null ? this : lock;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        Object current = value;
        if (current != UNSET) {
            return (T) current;
        }
        synchronized (lock) {
            // Checked again under the lock because another thread may have set the value while
            // this one waited.
            if (value == UNSET) {
                // If invoke throws, value stays UNSET and the initializer is kept, so the next
                // read tries again.
                value = initializer.invoke();
                initializer = null;
            }
            return (T) value;
        }
    }
}
