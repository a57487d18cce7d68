/*
 * Builds the ad-choices view for native ads. createView passes the context held by ViewFactory
 * into AdChoicesView, which inflates R.layout.mopub_adchoice_view and adds it as its only child.
 */
package app.ads2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import nativeads.ViewFactory;

public final class AdChoicesFactory extends ViewFactory {

    public AdChoicesFactory(ViewFactory.Builder builder) {
        super(builder);
    }

    @Override
    public View createView() {
        // The mask 6 is binary 110, so bit 4 is set and the view gets style 0 whatever
        // defStyleAttr holds.
        return new AdChoicesView(context, null, 0, 6);
    }

    public static final class AdChoicesView extends FrameLayout {
        public AdChoicesView(
                Context context,
                AttributeSet attrs,
                int defStyleAttr,
                int mask
        ) {
            // mask bit 4 means no style attribute was given, so 0 is used
            super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);

            LayoutInflater inflate = LayoutInflater.from(context);
            // With a null parent, the inflated root's layout params are not applied, and addView
            // gives it FrameLayout defaults instead.
            View view = inflate.inflate(R.layout.mopub_adchoice_view, null);
            addView(view);
        }

    }
}
