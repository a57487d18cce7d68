/*
 * Holds one non-null value that is released at most once when disposed.
 */
package app.rx.disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractDisposableRef<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public AbstractDisposableRef(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    @Override public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one caller see the value, so concurrent dispose calls run it
            // once; the value must be a Runnable.
            T value = getAndSet(null);
            if (value != null) {
                ((Runnable) value).run();
            }
        }
    }
}
