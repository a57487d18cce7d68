package collections;

/**
 * Null checks and string joining of compiled Kotlin code (written from its callers in ad/processor).
 */
public class Intrinsics {
    /** The text followed by the value. */
    public static String k(String text, Object value) {
        return text + value;
    }

    /** Throws if an expression the code relies on is null. */
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Throws if a parameter is null. */
    public static void e(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
