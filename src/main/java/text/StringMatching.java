/*
 * Compares strings, with an optional case-insensitive mode; both methods accept defaultsMask but
 * never read it.
 */
package text;

/**
 * Text comparison of compiled Kotlin code (written from its caller app/update/Mystique2FunctionsKt; the last
 * argument is the mask of defaulted arguments).
 */
public final class StringMatching {
    public static boolean contains(String text, String part, boolean ignoreCase, int defaultsMask) {
        if (ignoreCase) {
            // Both sides are lowercased with the default locale before the substring check, so
            // ("Hello", "ELL", true) gives true.
            return text.toLowerCase().contains(part.toLowerCase());
        }
        return text.contains(part);
    }

    /** Whether both texts are equal (both null counts as equal). */
    public static boolean matches(String text, String other, boolean ignoreCase, int defaultsMask) {
        if (text == null) {
            return other == null;
        }
        // In both modes, a null other never equals a non-null text.
        return ignoreCase ? text.equalsIgnoreCase(other) : text.equals(other);
    }
}
