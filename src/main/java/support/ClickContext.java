package support;

/**
 * Where a click on an ad came from (written from its caller listeners/ShareClickListener: type only).
 */
public class ClickContext {
}
