package callbacks;

/**
 * Told to drop its instances when the ad SDK is destroyed (written from its implementer com/greedygame/sdkx/core/TemplateBridge).
 */
public interface AdCallbacks {
    void clearInstances();
}
