/*
 * Only two states, with no value for a failed or in-progress start.
 */
package sdk;

/**
 * Whether the ad SDK has started (written from its caller app/setup/SdkInitCallback).
 */
public enum SdkStatus {
    UNINITIALIZED,
    INITIALIZED
}
