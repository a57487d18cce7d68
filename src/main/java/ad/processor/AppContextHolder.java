/*
 * Keeps one Context, fixed at construction and read through the public final field.
 */
package ad.processor;

import android.content.Context;

/**
 * Holds the application context (written from its caller ad/processor/IdEmpty).
 */
public final class AppContextHolder {
    public final Context appContext;

    public AppContextHolder(Context appContext) {
        this.appContext = appContext;
    }
}
