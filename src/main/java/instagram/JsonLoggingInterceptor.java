/*
 * An OkHttp interceptor owned by RetrofitClient, which passes itself in so this class can reach
 * its chunked logger. It sits outside OkHttp's own logging interceptor in the chain.
 */
package instagram;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class JsonLoggingInterceptor implements Interceptor {
    public final RetrofitClient client;

    public JsonLoggingInterceptor(RetrofitClient client) {
        this.client = client;
    }

    // Re-serializes a successful JSON response, logs it and passes on a copy with the same body
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response okhttp3Response;
        try {
            RetrofitClient retrofitClient = this.client;
            Objects.requireNonNull(retrofitClient);
            okhttp3Response = chain.proceed(chain.request());
            // Any status other than 200 is returned untouched and unlogged, including other 2xx
            // codes.
            if (okhttp3Response.code() != 200) {
                return okhttp3Response;
            }
            try {
                // body().string() reads the body to its end, and the body cannot be read a second
                // time, which is why a new body is built below from the re-serialized text.
                String prettyPrint = new JSONObject(okhttp3Response.body().string()).toString();
                retrofitClient.logResponse("" + prettyPrint);
                return okhttp3Response.newBuilder().body(ResponseBody.create(okhttp3Response.body().contentType(), prettyPrint)).build();
            } catch (Exception e) {
                e.printStackTrace();
                return okhttp3Response;
            }
        } catch (SocketTimeoutException timeout) {
            timeout.printStackTrace();
            okhttp3Response = null;
        }
        return okhttp3Response;
    }
}
