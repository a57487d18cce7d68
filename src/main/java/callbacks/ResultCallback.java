/*
 * Generic receiver of one asynchronous response of type T, its failure, or its end.
 */
package callbacks;

/**
 * What InstagramFeedService hands each answer to: one onNext with the parsed response, then
 * onComplete, or onError alone.
 */
public interface ResultCallback<T> {
    void onNext(T response);

    void onError(Throwable error);

    void onComplete();
}
