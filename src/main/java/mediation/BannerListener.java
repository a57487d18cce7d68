/*
 * One callback carries either a result or an exception, and the unused argument may be null.
 */
package mediation;

import response.ResponseResult;

/** Told of a banner request's result (written from its caller eventstore/RefreshListener). */
public interface BannerListener {
    void onResult(ResponseResult<?> result, Exception exception);
}
