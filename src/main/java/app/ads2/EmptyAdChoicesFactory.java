/*
 * Supplies a placeholder where an ad-choices view is expected: createView returns an
 * EmptyAdChoicesView, a FrameLayout built from the ViewFactory's context that gets no children.
 */
package app.ads2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nativeads.ViewFactory;

public final class EmptyAdChoicesFactory extends ViewFactory {

    public EmptyAdChoicesFactory(ViewFactory.Builder builder) {
        super(builder);
    }

    @Override
    public View createView() {
        // Mask 6 sets bit 4, so the style falls to 0 and the slot stays an empty, unstyled frame.
        return new EmptyAdChoicesView(context, null, 0, 6);
    }

    public static final class EmptyAdChoicesView extends FrameLayout {
        public EmptyAdChoicesView(
                Context context,
                AttributeSet attrs,
                int defStyleAttr,
                int mask
        ) {
            // mask bit 4 means no style attribute was given, so 0 is used
            super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        }

    }
}
