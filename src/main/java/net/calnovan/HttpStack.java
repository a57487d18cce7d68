package net.calnovan;

import http.HttpResponse;

import java.io.IOException;
import java.util.Map;

/**
 * An HTTP stack abstraction.
 */
public abstract class HttpStack {
    /**
     * Performs an HTTP request.
     *
     * @param request the request to perform
     * @param additionalHeaders additional headers to be sent with the request
     * @return the HTTP response
     */
    public abstract HttpResponse performRequest(com.greedygame.network.d_2<?> request, Map<String, String> additionalHeaders)
            throws IOException;
}
