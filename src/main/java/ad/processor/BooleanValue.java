/*
 * Wraps one immutable boolean as a ValueHolder, returning it boxed from getValue and as text from
 * toString.
 */
package ad.processor;

public final class BooleanValue implements ValueHolder {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return Boolean.valueOf(this.value).toString();
    }
}
