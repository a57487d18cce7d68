package ad.processor;

/**
 * The value of one crash report field (written from its callers in ad/processor: type only).
 */
public interface IdResult {
}
