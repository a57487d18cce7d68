/*
 * Keeps the ad window it belongs to, set once at construction.
 */
package ad.processor;

import ad.view.BaseAdActivity;

/**
 * A button of an ad template (written from its caller ad/view/ButtonClickListener).
 */
public class DismissButtonBinder {
    public final BaseAdActivity template;

    public DismissButtonBinder(BaseAdActivity template) {
        this.template = template;
    }
}
