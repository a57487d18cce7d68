/*
 * Boxes an Integer as a crash field value; getValue returns the box and toString its digits.
 */
package ad.processor;

/**
 * A number value of a crash report field (written from its caller ad/processor/IdEmpty).
 */
public final class IdIntValue implements ValueHolder {
    public final Integer value;

    public IdIntValue(Integer value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null value into the text "null" rather than throwing.
        return String.valueOf(this.value);
    }
}
