/*
 * Two outcomes of a typed request; on failure the body arrives as a String response together with
 * the thrown error.
 */
package ad.processor;

import u6.Request;
import v6.Response;

/**
 * Told how a network request ended (written from its implementer ad/processor/AdInitHandler).
 */
public interface ResponseListener<B, R> {
    void onSuccess(Request<B, R> request, Response<R> response);

    void onFailure(Request<B, R> request, Response<String> response, Throwable error);
}
