package ad.processor;

/**
 * An ad with its state, as the ad listeners and the refresh controller pass it (written from its callers).
 */
public class AdContainer {
}
