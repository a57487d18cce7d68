/*
 * Holds the AdController for one clickable piece of an ad view in a final field set at
 * construction.
 */
package ad.processor;

import control.AdController;

/**
 * A clickable part of an ad view, run by its controller (written from its caller listeners/ShareClickListener).
 */
public class AdClickHolder {
    public final AdController controller;

    public AdClickHolder(AdController controller) {
        this.controller = controller;
    }
}
