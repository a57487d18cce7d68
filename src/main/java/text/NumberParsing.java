/*
 * Turns text into a Float and gives null instead of throwing when it is not a number, e.g. "2.5"
 * gives 2.5 and "abc" gives null.
 */
package text;

/**
 * Number parsing of compiled Kotlin code (written from its caller app/update/Mystique2FunctionsKt).
 */
public final class NumberParsing {
    /** The number the text holds, or null when it holds none. */
    public static Float toFloatOrNull(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
