/*
 * Base binding for a card layout that keeps a card view, two image views and a RelativeLayout
 * named tvTitle as public final fields. The constructor hands the component, root and local field
 * count to ViewDataBinding, then stores the views; subclasses pass them in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {

    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final RelativeLayout tvTitle;

    public CardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardRoot
        , ImageView firstImage
        , ImageView imCardSecondImage
        , RelativeLayout tvTitle
        , TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.firstImage = firstImage;
        this.secondImage = imCardSecondImage;
        this.tvTitle = tvTitle;
    }
}
