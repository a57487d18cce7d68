/*
 * A function of no arguments that returns a value of type R.
 */
package functions;

/**
 * A function of no argument (written from its callers in ad/view).
 */
public interface Function0<R> {
    R invoke();
}
