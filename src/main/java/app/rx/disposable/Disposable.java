/*
 * Represents something that can be released by calling dispose.
 */
package app.rx.disposable;

public interface Disposable {
    void dispose();
}
