/*
 * Delegates to Volley.newRequestQueue, which sets up a disk cache and a network over the given
 * stack and starts the queue before returning it.
 */
package net.calnovan;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;

/**
 * Makes a started request queue over the given stack (written from its caller app/setup/SdkInitCallback).
 */
public class QueueFactory {
    public static RequestQueue newQueue(Context context, BaseHttpStack stack) {
        return Volley.newRequestQueue(context, stack);
    }
}
