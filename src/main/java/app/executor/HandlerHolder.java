/*
 * Holds one Handler on the main looper, so Runnables posted to it run on the UI thread.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler that background tasks post their results to.
 */
public final class HandlerHolder {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    private HandlerHolder() {
    }
}
