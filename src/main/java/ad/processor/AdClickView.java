/*
 * Ties one clickable ad view to its AdController, stored once in a final public field.
 */
package ad.processor;

import control.AdController;

/**
 * A clickable part of an ad view, run by its controller (written from its caller listeners/ShareClickListener).
 */
public class AdClickView {
    public final AdController controller;

    public AdClickView(AdController controller) {
        this.controller = controller;
    }
}
