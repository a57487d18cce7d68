/*
 * Holds its owning ad window in a final public field set only by the constructor.
 */
package ad.processor;

import ad.view.BaseAdActivity;

/**
 * A button of an ad template (written from its caller ad/view/ButtonClickListener).
 */
public class CloseButtonBinder {
    public final BaseAdActivity template;

    public CloseButtonBinder(BaseAdActivity template) {
        this.template = template;
    }
}
