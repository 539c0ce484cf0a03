/*
 * Parses a decimal string with an optional leading sign into a Long. It returns null for empty
 * text, a lone sign, any non-digit character, or a value outside the long range.
 */
package app;

public class StringConversions extends StringConversionsBase {
    public static final Long toLongOrNull(String str) {
        Checks.checkParameterNotNull(str, "$this$toLongOrNull");
        Checks.checkParameterNotNull(str, "$this$toLongOrNull");
        int length = str.length();
        if (length == 0) {
            return null;
        }
        // The limit starts at -Long.MAX_VALUE and becomes Long.MIN_VALUE for '-' input, because
        // the negative range is one larger.
        long limit = -9223372036854775807L;
        int index = 0;
        boolean isNegative = true;
        char firstChar = str.charAt(0);
        // A first character below the zero digit can only be a sign; any other first character is
        // left for the digit loop to reject.
        if (Checks.compareToZeroDigit(firstChar) < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar == '-') {
                limit = Long.MIN_VALUE;
                index = 1;
            } else {
                if (firstChar != '+') {
                    return null;
                }
                isNegative = false;
                index = 1;
            }
        } else {
            index = 0;
            isNegative = false;
        }
        // Digits are accumulated as a negative value so that Long.MIN_VALUE can be parsed.
        long limitBeforeMultiply = -256204778801521550L;
        long result = 0;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // The first time result passes the coarse starting bound, the bound is tightened to
            // limit / 10; passing that as well means that multiplying by 10 would overflow.
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -256204778801521550L) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            result *= 10;
            long digitValue = (long) digit;
            // For example, 9223372036854775808 reaches -9223372036854775800 before its last digit,
            // which is below limit + 8, so it returns null. With a leading '-', the limit is
            // Long.MIN_VALUE and the same digits are accepted.
            if (result < limit + digitValue) {
                return null;
            }
            result -= digitValue;
            index++;
        }
        return isNegative ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
