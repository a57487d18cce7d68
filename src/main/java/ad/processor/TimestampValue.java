/*
 * Wraps a millisecond count as a crash field value; getValue boxes it and toString prints its
 * digits.
 */
package ad.processor;

/**
 * A time value (milliseconds) of a crash report field (written from its caller ad/processor/TimestampSource).
 */
public final class TimestampValue implements ValueHolder {
    public final long value;

    public TimestampValue(long value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        // The primitive long is boxed to a Long when returned as Object.
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
