package sdk;

/**
 * Why the ad SDK failed to start (written from its callers in app/setup: type only).
 */
public class SdkError {
}
