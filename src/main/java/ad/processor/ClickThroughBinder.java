/*
 * Keeps a reference to its ad window, set once at construction and never replaced.
 */
package ad.processor;

import ad.view.BaseAdActivity;

/**
 * A button of an ad template (written from its caller ad/view/ButtonClickListener).
 */
public class ClickThroughBinder {
    public final BaseAdActivity template;

    public ClickThroughBinder(BaseAdActivity template) {
        this.template = template;
    }
}
