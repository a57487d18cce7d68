/*
 * Wraps a String as a crash field value, returned unchanged by both getValue and toString.
 */
package ad.processor;

/**
 * A text value of a crash report field (written from its callers in ad/processor).
 */
public final class IdValue implements ValueHolder {
    public final String value;

    public IdValue(String value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Returns the stored string itself, so a null value yields null here, not the text "null".
        return this.value;
    }
}
