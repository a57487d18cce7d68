package adunit;

/**
 * The ad unit that hosts an ad (written from its callers in ad/processor and adlistener: type only).
 */
public class AdHost {
}
