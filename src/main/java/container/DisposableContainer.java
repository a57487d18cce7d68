/*
 * Lets a caller detach a disposable from its container without disposing it, with a boolean
 * result.
 */
package container;

import app.rx.disposable.Disposable;

/**
 * A holder of disposables that can give one up without disposing it (CompositeDisposable).
 */
public interface DisposableContainer {
    boolean removeDisposable(Disposable disposable);
}
