/*
 * Adds getValue to IdResult so a field value can be read back as an Object.
 */
package ad.processor;

/**
 * A value handed around as an Object (BooleanValue wraps a boolean as one).
 */
public interface ValueHolder extends IdResult {
    Object getValue();
}
