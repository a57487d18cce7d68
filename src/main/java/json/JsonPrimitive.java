/*
 * Holds one JSON boolean, number or string and converts between these on demand. Strings read as
 * numbers lazily, and numbers and booleans print as strings. Equality compares integral numbers by
 * long value, other numbers by double value, and everything else by the wrapped object's own
 * equals.
 */
package json;

import java.math.BigInteger;
import java.util.Objects;

import com.google.gson.internal.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {
    public final Object value;

    public JsonPrimitive(Boolean bool) {
        // Each constructor rejects null, so value is never null in a constructed instance.
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitive(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Object obj = jsonPrimitive.value;
        if (obj instanceof Number) {
            Number number = (Number) obj;
            // Float, Double, BigDecimal and lazily parsed numbers are not in this list, so they
            // count as non-integral and are compared as doubles.
            if ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
        }
        return false;
    }

    public boolean getAsBoolean() {
        Object obj = this.value;
        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue();
        }
        // Strings and numbers go through Boolean.parseBoolean, so only a case-insensitive "true"
        // gives true. For example, "1" gives false.
        return Boolean.parseBoolean(getAsString());
    }

    public Number getAsNumber() {
        Object obj = this.value;
        // A string is wrapped lazily, so a value like "abc" is rejected only when a numeric value
        // is actually read from it.
        return obj instanceof String ? new LazilyParsedNumber((String) obj) : (Number) obj;
    }

    public String getAsString() {
        Object obj = this.value;
        if (obj instanceof Number) {
            return getAsNumber().toString();
        }
        return obj instanceof Boolean ? ((Boolean) obj).toString() : (String) obj;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (JsonPrimitive.class == obj.getClass()) {
                JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
                if (this.value == null) {
                    result = jsonPrimitive.value == null;
                    return result;
                } else if (isIntegral(this) && isIntegral(jsonPrimitive)) {
                    // Both sides compare as longs, so Integer 5 equals Long 5. BigInteger values
                    // are reduced to their low 64 bits by longValue first.
                    if (getAsNumber().longValue() != jsonPrimitive.getAsNumber().longValue()) {
                        equal = false;
                    }
                    return equal;
                } else {
                    Object obj2 = this.value;
                    if ((obj2 instanceof Number) && (jsonPrimitive.value instanceof Number)) {
                        // Mixed or non-integral numbers compare as doubles, so Integer 1 equals
                        // Double 1.0.
                        double doubleValue = getAsNumber().doubleValue();
                        double doubleValue2 = jsonPrimitive.getAsNumber().doubleValue();
                        // two NaN values count as equal
                        if (doubleValue != doubleValue2 && (!Double.isNaN(doubleValue) || !Double.isNaN(doubleValue2))) {
                            equal = false;
                        }
                        return equal;
                    }
                    // Strings and booleans use their own equals, so the string "1" never equals
                    // the number 1.
                    result = obj2.equals(jsonPrimitive.value);
                    return result;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        long longValue;
        if (this.value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            longValue = getAsNumber().longValue();
        } else {
            Object obj = this.value;
            if (!(obj instanceof Number)) {
                return obj.hashCode();
            }
            // Non-integral numbers hash the bit pattern of their double value.
            longValue = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // XORs the high 32 bits into the low 32. For example, long 5 hashes to 5.
        return (int) (longValue >>> 32 ^ longValue);
    }
}
