/*
 * One shared instance whose context and request queue start null until assigned from outside.
 */
package ad.processor;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * The ad SDK's one network client: its context and request queue (written from its caller app/setup/SdkInitCallback).
 */
public class NetworkClient {
    public static final NetworkClient instance = new NetworkClient();

    public Context context;
    public RequestQueue requestQueue;
}
