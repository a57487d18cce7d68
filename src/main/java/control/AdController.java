/*
 * Holds one ClickAction, fixed at construction in a final field, and hands it out unchanged
 * through clickAction().
 */
package control;

import ad.view.ClickAction;

/**
 * The controller of an ad view: the action its click runs (written from its caller listeners/ShareClickListener).
 */
public class AdController {
    private final ClickAction clickAction;

    public AdController(ClickAction clickAction) {
        this.clickAction = clickAction;
    }

    public ClickAction clickAction() {
        return clickAction;
    }
}
