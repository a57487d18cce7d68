/*
 * Implementations return the value from getValue and choose when it is created.
 */
package lazy;

/**
 * A value made when first read (written from its caller app/update/Mystique2FunctionsKt).
 */
public interface LazyValue<T> {
    T getValue();
}
