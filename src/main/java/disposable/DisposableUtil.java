/*
 * Null-safe dispose: skipping null and already-disposed subscriptions lets callers run it on every
 * teardown without checks.
 */
package disposable;

import io.reactivex.disposables.Disposable;

/**
 * Disposes a subscription the screens hold; null or already disposed is left alone.
 */
public class DisposableUtil {
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
