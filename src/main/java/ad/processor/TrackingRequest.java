/*
 * Fires one request per execute call on a new thread: it copies each header onto the connection,
 * reads only the status code and then disconnects.
 */
package ad.processor;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Calls an ad's tracking url once, on a background thread, with the given headers (written from its caller
 * ad/view/BaseAdActivity; the third argument and the defaults mask are not used).
 */
public final class TrackingRequest {
    public final String url;
    public final Map<String, String> headers;

    public TrackingRequest(String url, Map<String, String> headers, Object body, int defaultsMask) {
        this.url = url;
        this.headers = headers;
    }

    public void execute() {
        // A new thread each time, so calling execute twice sends the request twice and the caller
        // never waits.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // headers must not be null; a null map throws inside the thread and the catch
                // swallows it.
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // Sends the request and waits for the status; the body is never read.
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception ignored) {
            }
        }).start();
    }
}
