/*
 * Holds the ad window it belongs to in a final field that only the constructor sets.
 */
package ad.processor;

import ad.view.BaseAdActivity;

/**
 * A button of an ad template (written from its caller ad/view/ButtonClickListener).
 */
public class CancelButtonBinder {
    public final BaseAdActivity template;

    public CancelButtonBinder(BaseAdActivity template) {
        this.template = template;
    }
}
