package adunit;

/**
 * Tells observers an ad unit is ready for a manual refresh (written from its caller ad/processor/AdRefreshController).
 */
public final class ManualRefreshEvent {
}
