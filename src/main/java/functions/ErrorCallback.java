/*
 * Callback that receives one error message string.
 */
package functions;

/**
 * Told an error message (written from its caller ad/view/ButtonClickListener).
 */
public interface ErrorCallback {
    void invoke(String message);
}
