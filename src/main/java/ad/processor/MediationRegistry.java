/*
 * A single shared registry, reachable as INSTANCE or DEFAULT, both the same object, holding two
 * maps keyed by ad id.
 */
package ad.processor;

import java.util.HashMap;
import java.util.Map;

import ad.view.MediationProvider;

/**
 * The mediated ads by ad id (written from its callers ad/view/BaseAdActivity and ad/processor/AdProcessor).
 */
public final class MediationRegistry {
    public static final MediationRegistry INSTANCE = new MediationRegistry();
    public static final MediationRegistry DEFAULT = INSTANCE;

    /**
     * A plain HashMap, not synchronized, unlike mediationBases below.
     */
    public final Map<String, MediationProvider> providers = new HashMap<>();
    /**
     * A ConcurrentHashMap, so it accepts puts and gets from several threads but rejects null keys
     * and values.
     */
    public final Map<String, com.greedygame.sdkx.core.MediationBase> mediationBases = new java.util.concurrent.ConcurrentHashMap<>();
}
