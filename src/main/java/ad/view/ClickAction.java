/*
 * One no-argument action, run when an ad is clicked.
 */
package ad.view;

/**
 * What an ad's click does (written from its callers in listeners/ShareClickListener).
 */
public interface ClickAction {
    void perform();
}
