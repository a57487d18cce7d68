/*
 * Turns the generic onNext into the subclass's onSuccess, so each screen writes only its success
 * handling.
 */
package observer;

import io.reactivex.disposables.Disposable;

/**
 * A screen's answer handler for InstagramFeedService: the service calls onNext, which hands the
 * parsed response to onSuccess. disposable holds the subscription the screen disposes when it is
 * destroyed.
 */
public abstract class ResultCallback<T> implements callbacks.ResultCallback<T> {
    /**
     * Null until the screen assigns it; this class never disposes it.
     */
    public Disposable disposable;

    public abstract void onSuccess(T response);

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }
}
