/*
 * Holds one final context, next to a static instance slot and a static LOCK object.
 */
package helper;

import android.content.Context;

/**
 * The one context holder of the ad SDK (written from its caller app/setup/SdkInitCallback).
 */
public class ContextHelper {
    public static final Object LOCK = new Object();
    public static ContextHelper instance;

    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
