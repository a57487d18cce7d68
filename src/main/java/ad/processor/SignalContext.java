package ad.processor;

/**
 * Where a signal is sent from (written from its caller ad/processor/SignalEvent: type only).
 */
public class SignalContext {
}
