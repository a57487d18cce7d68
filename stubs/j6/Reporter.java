// Stand-in for the GreedyGame SDK's unit reporter (obfuscated j6, not served): only the members ad/processor/AdInitHandler calls.
package j6;

import ad.processor.AdContainer;
import units.UnitConfig;

/** Tells an ad unit's listener how its load ended. */
public interface Reporter {
    void reportFailure(UnitConfig unitConfig, String reason);

    void reportNoFill(UnitConfig unitConfig);

    void reportFilled(UnitConfig unitConfig, AdContainer adContainer);
}
