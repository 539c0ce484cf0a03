/*
 * Converts a raw flag value to a Boolean. Boolean inputs pass through unchanged, and strings are
 * matched against Learner's true and false patterns. Anything else is logged as invalid and yields
 * null.
 */
package o;

import android.util.Log;

final class BooleanFlag extends Accumulator {
    BooleanFlag(ValueSource valueSource, String key, Boolean defaultValue) {
        super(valueSource, key, defaultValue);
    }

    @Override
    final Object parse(Object source) {
       if (source instanceof Boolean) {
            return (Boolean) source;
        }
        if (source instanceof String) {
            String input = (String) source;
            if (Learner.TRUE_PATTERN.matcher(input).matches()) {
                return Boolean.valueOf(true);
            }
            if (Learner.FALSE_PATTERN.matcher(input).matches()) {
                return Boolean.valueOf(false);
            }
        }
        String name = super.getName();
        String obj = String.valueOf(source);
        int nameLength = String.valueOf(name).length();
        // The capacity's 28 covers the 26 characters of "Invalid boolean value for " plus the two
        // of ": ".
        Log.e("PhenotypeFlag", new StringBuilder(((nameLength + 28) + String.valueOf(obj).length())).append("Invalid boolean value for ").append(name).append(": ").append(obj).toString());
        return null;
    }
}
