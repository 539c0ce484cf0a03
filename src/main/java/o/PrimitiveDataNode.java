/*
 * Data node holding one non-null Boolean, Number or String. asNumber and asString convert between
 * text and numbers, and equality compares integral types as longs and other numbers as doubles, so
 * nodes built from different numeric classes can still match.
 */
package o;

import java.math.BigInteger;

public final class PrimitiveDataNode extends DataNode {
    public final Object value;

    public PrimitiveDataNode(Boolean value) {
        super();
        // throw null raises a NullPointerException, so each constructor rejects a null value.
        if (value == null) {
            throw null;
        }

        this.value = value;
    }

    public PrimitiveDataNode(Number value) {
        super();

        if (value == null) {
            throw null;
        }

        this.value = value;
    }

    public PrimitiveDataNode(String value) {
        super();

        if (value == null) {
            throw null;
        }

        this.value = value;
    }

    /**
     * Strings are wrapped as StringNumber; a Boolean value fails the Number cast with a
     * ClassCastException.
     */
    @Override
    public final Number asNumber() {
        Object rawValue = this.value;
        return rawValue instanceof String ? new StringNumber(((String) rawValue)) : ((Number) rawValue);
    }

    @Override
    public final String asString() {
        Object rawValue = this.value;
        // Numbers are printed through asNumber, Booleans as "true" or "false", and Strings are
        // returned unchanged.
        return rawValue instanceof Number ? this.asNumber().toString() : (rawValue instanceof Boolean ? ((Boolean) rawValue).toString() : ((String) rawValue));
    }

    @Override
    public final int hashCode() {
        if (this.value == null) {
            return 31;
        }

        long bits;
        // Integral values hash by their long value, so Integer 7 and Long 7 both give 7 ^ (7 >>>
        // 32) = 7, matching their equality.
        if (PrimitiveDataNode.isIntegral(this)) {
            bits = this.asNumber().longValue();
        } else {
            Object rawValue = this.value;
            if (!(rawValue instanceof Number)) {
                return rawValue.hashCode();
            }

            bits = Double.doubleToLongBits(this.asNumber().doubleValue());
        }

        return ((int) (bits ^ (bits >>> 32)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null && this.getClass() == obj.getClass()) {
            PrimitiveDataNode other = (PrimitiveDataNode) obj;
            Object rawValue = this.value;
            if (rawValue == null) {
                return other.value == null;
            }

            // When both are integral they compare as longs, so a node built from 7 equals one
            // built from 7L.
            if (PrimitiveDataNode.isIntegral(this) && PrimitiveDataNode.isIntegral(other)) {
                return this.asNumber().longValue() == other.asNumber().longValue();
            }

            // If either side is a String or Boolean, plain equals decides, so "7" never equals 7.
            if (!(this.value instanceof Number)) {
                return this.value.equals(other.value);
            }

            if (!(other.value instanceof Number)) {
                return this.value.equals(other.value);
            }

            double thisDouble = this.asNumber().doubleValue();
            double otherDouble = other.asNumber().doubleValue();
            if (thisDouble == otherDouble) {
                return true;
            }

            // Otherwise they compare as doubles, and two NaNs count as equal although == says they
            // differ.
            return (Double.isNaN(thisDouble)) && (Double.isNaN(otherDouble));
        }

        return false;
    }

    /**
     * BigInteger, Long, Integer, Short and Byte count as integral; Double, Float and any other
     * Number do not.
     */
    private static boolean isIntegral(PrimitiveDataNode node) {
        Object rawValue = node.value;
        return (rawValue instanceof Number) && ((rawValue instanceof BigInteger) || (rawValue instanceof Long) || (rawValue instanceof Integer) || (rawValue instanceof Short) || (rawValue instanceof Byte));
    }
}
