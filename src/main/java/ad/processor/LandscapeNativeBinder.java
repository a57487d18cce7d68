/*
 * Chooses the landscape or gradient layout by the current orientation, then lets the parent binder
 * fill the views.
 */
package ad.processor;

import com.greedygame.core.mediation.b_2;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import ad.view.BaseAdActivity;
import common.ResourceUtils;

public final class LandscapeNativeBinder extends MediatedNativeBinder {

    public LandscapeNativeBinder(BaseAdActivity host, b_2<?> mediatedAd) {
        super(host, mediatedAd);
    }

    @Override
    public void refresh() {
        if (ResourceUtils.isLandscape(activity)) {
            activity.setContentView(R.layout.engagement_window_landscape_s2s);
        } else {
            activity.setContentView(R.layout.engagement_window_gradient_wrap_s2s);
        }
        // This must follow setContentView, so the parent's findViewById calls find views in the
        // layout just set.
        super.refresh();
    }
}
