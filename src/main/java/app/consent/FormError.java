/*
 * Error value passed to the consent failure and dismiss callbacks.
 */
package app.consent;

public class FormError {
    public FormError(int errorCode,String message) {
    }
}
