/*
 * The builder carries the Context, and the constructor copies it into a protected field that
 * subclasses use in createView.
 */
package nativeads;

import android.content.Context;
import android.view.View;

/**
 * Makes one view for a native ad in the builder's context (written from its callers in app/ads2).
 */
public abstract class ViewFactory {
    protected final Context context;

    public ViewFactory(Builder builder) {
        this.context = builder.context;
    }

    public abstract View createView();

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
