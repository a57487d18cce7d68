/*
 * Static list helpers for callers that need a separate, modifiable list.
 */
package collections;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers of compiled Kotlin code (written from its caller ad/processor/S2SAdViewMapper).
 */
public final class ListUtils {
    /** A new list with the same elements. */
    public static <T> List<T> copyOf(List<T> list) {
        // Shallow copy in the source's order: the elements are shared, and a null list throws
        // NullPointerException.
        return new ArrayList<>(list);
    }
}
