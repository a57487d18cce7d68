/*
 * Holds one mutable flag saying whether consent is required.
 */
package app.consent;

public class ConsentState {
    public boolean consentRequired;
}
