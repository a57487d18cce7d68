/*
 * An abstract base holding the BaseView it draws into, fixed at construction, and an Ad field that
 * can be set later. onCreate and onConfigurationChanged are empty hooks that subclasses override
 * to follow the activity's lifecycle.
 */
package templates;

import android.content.res.Configuration;
import android.os.Bundle;

import com.greedygame.core.network.model.responses.Ad;

import ad.processor.BaseView;

/**
 * The template of a GreedyGame ad window: the window it lives in and the ad it shows (written from its
 * subclass ad/view/BaseAdActivity).
 */
public abstract class AdTemplate {
    private final BaseView container;
    public Ad ad;

    public AdTemplate(BaseView container) {
        this.container = container;
    }

    /**
     * getBaseView and getContainer return the same view.
     */
    public BaseView getBaseView() {
        return container;
    }

    public BaseView getContainer() {
        return container;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onConfigurationChanged(Configuration configuration) {
    }
}
