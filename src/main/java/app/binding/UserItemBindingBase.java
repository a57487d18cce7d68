/*
 * Base binding for a user row that exposes the row layout, a real-name text view and a circular
 * story icon as public final fields. The constructor forwards the component, root and local field
 * count to ViewDataBinding before storing them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserItemBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout imItemLayout;

    @NonNull
    public final TextView realName;

    @NonNull
    public final CircleImageView storyIcon;

    public UserItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout imItemLayout
        , TextView realName
        , CircleImageView storyIcon
        , TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imItemLayout = imItemLayout;
        this.realName = realName;
        this.storyIcon = storyIcon;
    }
}
