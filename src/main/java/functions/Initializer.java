/*
 * Produces a value of type T on request, with no arguments.
 */
package functions;

/**
 * Makes a value when first asked (written from its caller app/update/Mystique2FunctionsKt).
 */
public interface Initializer<T> {
    T invoke();
}
