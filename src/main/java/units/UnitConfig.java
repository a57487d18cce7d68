/*
 * Mutable holder of one ad unit's settings; unitId starts null and fullScreen starts false.
 */
package units;

/**
 * An ad unit of the ad SDK (written from its callers in ad/processor and common/AdUnitUtils): its id and whether it
 * fills the screen.
 */
public class UnitConfig {
    public String unitId;
    public boolean fullScreen;
}
