/*
 * Gives the runtime class's simple name, so a subclass logs under its own name; a null owner
 * throws.
 */
package extensions;

/**
 * The log tag of an object: its class's simple name (written from its callers in ad/processor).
 */
public final class CropRect {
    public static String logTag(Object owner) {
        return owner.getClass().getSimpleName();
    }
}
