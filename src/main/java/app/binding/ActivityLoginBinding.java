/*
 * Holds five views of a screen as public final fields for code that reaches them through a
 * binding, while subclasses supply the rebind logic. The constructor passes the component, root
 * and local field count up to ViewDataBinding, then stores the views from its parameters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameNativeads;

    @NonNull
    public final RelativeLayout rlAdview;

    @NonNull
    public final TextView tvClickHere;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvLogin;

    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameNativeads
        , ImageView logo
        , RelativeLayout rlAdview
        , TextView tvClickHere
        , TextView tvDownload
        , TextView tvLogin) {
        // ViewDataBinding receives the local field count here, and subclasses size it to the
        // fields they observe.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameNativeads = frameNativeads;
        this.rlAdview = rlAdview;
        this.tvClickHere = tvClickHere;
        this.tvDownload = tvDownload;
        this.tvLogin = tvLogin;
    }
}
