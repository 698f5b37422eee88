/*
 * Wraps one JSON scalar (a Boolean, Number or String) and converts it on demand to other Java
 * types. Numbers held as strings are parsed when asked for, so a String "42" answers getAsInt with
 * 42. equals and hashCode go by numeric value rather than boxed type, so integral values of
 * different widths compare equal and hash alike.
 */
package app.data2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

import app.json.LazilyParsedNumber;
import app.json.TypeAdapters;

public final class JsonPrimitive extends JsonElement {
    /**
     * Each constructor rejects null with NullPointerException, so a primitive built here never
     * holds null.
     */
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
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

    /**
     * True only for BigInteger, Long, Integer, Short and Byte. Any other Number, such as Double or
     * BigDecimal, and any non-Number value, is not integral.
     */
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Serializable serializable = jsonPrimitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            boolean z = number instanceof BigInteger;
            if (z || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
        }
        return false;
    }

    public final BigDecimal getAsBigDecimal() {
        Serializable serializable = this.value;
        // A non-BigDecimal value goes through its string form, so Double 0.1 becomes BigDecimal
        // 0.1 rather than the exact binary fraction.
        return serializable instanceof BigDecimal ? (BigDecimal) serializable : TypeAdapters.parseBigDecimal(getAsString());
    }

    public final int getAsInt() {
        // A Number is narrowed with intValue, so Long 4294967297 gives 1. Any other value must
        // parse as a decimal int; a Boolean's "true" fails with NumberFormatException.
        return this.value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && JsonPrimitive.class == obj.getClass()) {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
            Serializable serializable = jsonPrimitive.value;
            Serializable serializable2 = this.value;
            if (serializable2 == null) {
                return serializable == null;
            }
            // Two integral values compare exactly: through BigInteger when either side is one,
            // otherwise as longs, so Integer 5 equals Long 5.
            if (isIntegral(this) && isIntegral(jsonPrimitive)) {
                if ((serializable2 instanceof BigInteger) || (serializable instanceof BigInteger)) {
                    return getAsBigInteger().equals(jsonPrimitive.getAsBigInteger());
                }
                return getAsNumber().longValue() == jsonPrimitive.getAsNumber().longValue();
            } else if (!(serializable2 instanceof Number) || !(serializable instanceof Number)) {
                return serializable2.equals(serializable);
            } else {
                // Two BigDecimals compare by value regardless of scale, so 1.0 equals 1.00. Any
                // other mix of numbers compares as doubles, with NaN counted equal to NaN.
                if ((serializable2 instanceof BigDecimal) && (serializable instanceof BigDecimal)) {
                    return getAsBigDecimal().compareTo(jsonPrimitive.getAsBigDecimal()) == 0;
                }
                double asDouble = getAsDouble();
                double asDouble2 = jsonPrimitive.getAsDouble();
                return asDouble == asDouble2 || (Double.isNaN(asDouble) && Double.isNaN(asDouble2));
            }
        }
        return false;
    }

    public final long getAsLong() {
        // Works like getAsInt, but narrows with longValue and parses with Long.parseLong.
        return this.value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            // Numbers print through their own toString, so Double 1 gives "1.0" and Integer 1
            // gives "1".
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        // Reached only if the value is none of the three types the constructors accept.
        throw new AssertionError("Unexpected value type: " + serializable.getClass());
    }

    public final int hashCode() {
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        long longValue;
        // Integral values hash their long value, and other numbers hash the bits of their double
        // value. Both are folded high half XOR low half, so Integer 5 and Long 5 hash alike,
        // matching equals.
        if (isIntegral(this)) {
            longValue = getAsNumber().longValue();
        } else if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        } else {
            longValue = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        return (int) (longValue ^ (longValue >>> 32));
    }

    public final BigInteger getAsBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        if (isIntegral(this)) {
            // Any integral type other than BigInteger widens through long without loss.
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        String asString = getAsString();
        // Non-integral values go through their string form. Double 2.5 gives "2.5", which is not
        // an integer, so it fails either in checkNumeric or in the BigInteger constructor.
        TypeAdapters.checkNumeric(asString);
        return new BigInteger(asString);
    }

    public final boolean getAsBoolean() {
        Serializable serializable = this.value;
        // Non-Boolean values use Boolean.parseBoolean, which is true only for "true" in any letter
        // case, so Integer 1 gives false.
        return serializable instanceof Boolean ? (Boolean) serializable : Boolean.parseBoolean(getAsString());
    }

    public final double getAsDouble() {
        // Works like getAsInt, but with doubleValue and Double.parseDouble; "NaN" and "Infinity"
        // strings parse here.
        return this.value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (!(serializable instanceof String)) {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
        // A String value is wrapped in LazilyParsedNumber; no parsing happens at this call.
        return new LazilyParsedNumber((String) serializable);
    }
}
