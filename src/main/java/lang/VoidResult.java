/*
 * Provides one shared "no result" object; the private constructor stops any other instance from
 * being made.
 */
package lang;

/**
 * The one "no result" value (written from its callers in ad/view).
 */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
