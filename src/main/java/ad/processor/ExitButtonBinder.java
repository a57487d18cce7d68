/*
 * Holds a final reference to its ad window and no other state.
 */
package ad.processor;

import ad.view.BaseAdActivity;

/**
 * A button of an ad template (written from its caller ad/view/ButtonClickListener).
 */
public class ExitButtonBinder {
    public final BaseAdActivity template;

    public ExitButtonBinder(BaseAdActivity template) {
        this.template = template;
    }
}
