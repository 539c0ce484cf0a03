/*
 * Static string helpers for grouping, case conversion, masking, UTF-8 byte measuring and
 * truncation, comparison and counting. The methods keep no shared state. toTitleCase builds on
 * capitalizeFirst, and truncateUtf8 calls utf8Length to decide whether to cut at all. Every method
 * except capitalizeFirst tolerates null input and returns null, an empty string or zero for it.
 */
package util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class StringUtils {

    /**
     * Splits into groups of four chars from the left, with the remainder in the last group. For
     * example, "1234567890" with "-" gives "1234-5678-90". A null separator throws once there is
     * more than one group.
     */
    public static String separateGroups(String value, String separator) {
        if (value == null)
            return "";
        if (value.length() <= 4)
            return value;
        final int groupSize = 4;
        StringBuilder sb = new StringBuilder(value.length() + (value.length() / groupSize + 2) * separator.length());
        // The update step advances i by the current group size, then sets the next size to min(4,
        // remaining). For length 10, the groups are 0..4, 4..8 and 8..10, and the loop ends at i =
        // 10.
        for (int i = 0, nextGroupSize = groupSize; i < value.length(); i += nextGroupSize, nextGroupSize = Math.min(groupSize, value.length() - i)) {
            if (i != 0) {
                sb.append(separator);
            }
            sb.append(value.substring(i, i + nextGroupSize));
        }
        return sb.toString();
    }

    /**
     * Lowercases everything, capitalizes after each space, then after each hyphen: "MARY-JANE
     * SMITH" becomes "Mary-jane Smith", then "Mary-Jane Smith". split drops trailing empty
     * strings, so trailing spaces or hyphens are lost.
     */
    public static String toTitleCase(String value) {
        if (value == null || value.length() == 0) return "";
        String[] parts = value.toLowerCase().split(" ");
        String result = "";
        int index = 0;
        while (index < parts.length) {
            String word = parts[index];
            CharSequence charSequence = StringUtils.capitalizeFirst(word);
            String s = result + charSequence + (index < parts.length - 1 ? " " : "");
            ++index;
            result = s;
        }
        parts = result.split("-");
        // The hyphen split yields no parts only when result is made entirely of hyphens, such as
        // "--". In that case result is returned unchanged.
        if (parts.length <= 0) return result;
        result = "";
        int hyphenIndex = 0;
        while (hyphenIndex < parts.length) {
            String word = parts[hyphenIndex];
            CharSequence charSequence = StringUtils.capitalizeFirst(word);
            String s = result + charSequence + (hyphenIndex < parts.length - 1 ? "-" : "");
            ++hyphenIndex;
            result = s;
        }
        return result;
    }

    /**
     * Only the first char is uppercased. An empty sequence is returned as given, and null throws
     * because length() is called.
     */
    public static CharSequence capitalizeFirst(CharSequence value) {
        if (value.length() == 0) return value;
        return Character.toUpperCase(value.charAt(0)) + value.subSequence(1, value.length()).toString();
    }

    /**
     * Uses the JVM default locale's case rules, so results can differ between locales.
     */
    public static String toUpper(String value) {
        if (value == null) return value;
        try {
            if (value == null) return null;
            return value.toUpperCase();
        }
        catch (Exception e) {
            value = value.toUpperCase();
            return value;
        }
    }

    public static String toLower(String value) {
        if (value == null) return value;
        try {
            if (value == null) return null;
            return value.toLowerCase();
        }
        catch (Exception e) {
            value = value.toLowerCase();
            return value;
        }
    }

    /**
     * Overwrites indexes 6 to 11 with '*' when the string has at least 12 chars. For example,
     * "123456789012345" becomes "123456******345". Shorter strings and null come back unchanged.
     */
    public static String maskMiddle(String value) {
        if (value != null && value.length() >= 12) {
            StringBuilder sb = new StringBuilder(value);
            int i = 6;
            while (i < 12) {
                sb.setCharAt(i, '*');
                ++i;
            }
            value = sb.toString();
        }
        return value;
    }

    /**
     * Counts the bytes of the UTF-8 encoding, so "é" counts as 2. A null value throws inside the
     * try and yields 0.
     */
    public static int utf8Length(String value) {
        try {
            return value.getBytes("UTF-8").length;
        }
        catch (Exception e) {
            return 0;
        }
    }

    // Cuts the string to at most 140 UTF-8 bytes without splitting code points; null on failure.
    public static String truncateUtf8(String value) {
        int remainingBytes;
        int len = StringUtils.utf8Length(value);
        if (len <= 140) {
            return value;
        }
        int bytesUsed = 0;
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            // UTF-32LE gives every code point exactly four bytes, so each 4-byte read below is one
            // whole code point, even for surrogate pairs.
            byte[] utf32Bytes = value.getBytes("UTF-32LE");
            in = new ByteArrayInputStream(utf32Bytes);
            out = new ByteArrayOutputStream(560);
            // Each pass measures one code point's UTF-8 size (1 to 4 bytes) and stops before a
            // code point that would pass 140. With 139 bytes used, a 2-byte char ends the loop.
            while ((remainingBytes = 140 - bytesUsed) > 0) {
                byte[] buffer = new byte[4];
                if (in.read(buffer) == -1) break;
                String str = new String(buffer, "UTF-32LE");
                byte[] utf8Bytes = str.getBytes("UTF-8");
                int charBytes = utf8Bytes.length;
                if (remainingBytes < charBytes) break;
                bytesUsed += charBytes;
                out.write(buffer);
            }
            String truncated = new String(out.toByteArray(), "UTF-32LE");
            return truncated;
        }
        catch (Exception e) {
            return null;
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Null and empty count as equal and sort after any non-empty string, so ("", "a") gives 1.
     * Otherwise this is plain lexicographic compareTo.
     */
    public static int compareNullSafe(String first, String second) {
        if (first == null || first.length() == 0) {
            if (second == null || second.length() == 0) {
                return 0;
            }
            return 1;
        }
        if (second == null) return -1;
        if (second.length() == 0) return -1;
        return first.compareTo(second);
    }

    /**
     * Counts non-overlapping matches, resuming the search after each match's end, so "aa" in
     * "aaaa" counts 2. Null or empty text or pattern gives 0.
     */
    public static int countOccurrences(CharSequence text, CharSequence pattern) {
        int n;
        if (text == null) return 0;
        if (text.length() == 0) return 0;
        if (pattern == null) return 0;
        if (pattern.length() == 0) {
            return 0;
        }
        int i = 0;
        int n2 = 0;
        do {
            if ((n = text.toString().indexOf(pattern.toString(), n2)) == -1) {
                return i;
            }
            i++;
            n2 = n + pattern.length();
        } while (true);
    }

    /**
     * Title-cases only the first code point and copies the rest one code point at a time. The
     * result array is sized by char count, which is never below the code point count. Input whose
     * first code point is already title case is returned as is.
     */
    public static String toTitleCaseFirst(String value) {
        int length = value == null ? 0 : value.length();
        if (length == 0) return value;
        int codePoint = value.codePointAt(0);
        int titleCaseCodePoint = Character.toTitleCase(codePoint);
        if (codePoint == titleCaseCodePoint) {
            return value;
        }
        int[] newCodePoints = new int[length];
        int outOffset = 0;
        newCodePoints[outOffset++] = titleCaseCodePoint;
        int i = Character.charCount(codePoint);
        do {
            if (i >= length) {
                return new String(newCodePoints, 0, outOffset);
            }
            codePoint = value.codePointAt(i);
            newCodePoints[outOffset++] = codePoint;
            i += Character.charCount(codePoint);
        } while (true);
    }
}
