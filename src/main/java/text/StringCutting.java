/*
 * Removes every occurrence of a marker from text, e.g. stripMarker("a#b#", "#") gives "ab".
 */
package text;

/**
 * Text cutting of compiled Kotlin code (written from its caller app/update/Mystique2FunctionsKt).
 */
public final class StringCutting {
    /** The text without the marker. */
    public static String stripMarker(String text, String marker) {
        return text.replace(marker, "");
    }
}
