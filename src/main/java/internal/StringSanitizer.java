/*
 * Removes every character outside printable ASCII 32 to 126 except tab, so a, newline, b becomes
 * "ab".
 */
package internal;

public final class StringSanitizer {
    public static String stripControlChars(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean changed = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c > 31 && c < 127) || c == 9) {
                builder.append(c);
            } else {
                changed = true;
            }
        }
        // Returns the original string itself when nothing was removed.
        return changed ? builder.toString() : text;
    }
}
