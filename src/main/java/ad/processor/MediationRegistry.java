package ad.processor;

import java.util.HashMap;
import java.util.Map;

import ad.view.MediationProvider;

/**
 * The mediated ads by ad id (written from its caller ad/view/BaseAdActivity).
 */
public final class MediationRegistry {
    public static final MediationRegistry INSTANCE = new MediationRegistry();
    public static final MediationRegistry DEFAULT = INSTANCE;

    public final Map<String, MediationProvider> providers = new HashMap<>();
}
