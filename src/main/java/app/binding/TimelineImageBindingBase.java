/*
 * Base binding for the timeline image item; its constructor only forwards the component, root and
 * local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TimelineImageBindingBase extends ViewDataBinding {

    public TimelineImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imTimeLineImage) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
