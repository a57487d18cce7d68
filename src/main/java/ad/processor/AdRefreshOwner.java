/*
 * Abstract base that a timer works through: it holds refresh policies and declares the ad lookup
 * and the refresh step.
 */
package ad.processor;

import policy.RefreshPolicy;

/**
 * What a refresh timer drives: the unit's ad and its refresh (written from its caller ad/processor/RefreshTimer).
 */
public abstract class AdRefreshOwner {
    /**
     * Two separate policy fields, neither set here, so both start null until assigned.
     */
    public RefreshPolicy refreshPolicy;
    public RefreshPolicy policy;

    /** The unit's ad, or null. */
    public abstract AdContainer w();

    /** Refreshes the unit's ad. */
    public abstract void B();
}
