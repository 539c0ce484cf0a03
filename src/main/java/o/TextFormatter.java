package o;

/**
 * Text display helpers.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * Groups the text by four characters with the separator between groups, as account numbers
     * are shown: "FI2112345600000785" with " " gives "FI21 1234 5600 0007 85". Null gives "".
     */
    public static String separate(String text, String separator) {
        if (text == null) {
            return "";
        }
        String compact = text.replaceAll("\\s", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < compact.length(); i += 4) {
            if (i > 0) {
                grouped.append(separator);
            }
            grouped.append(compact, i, Math.min(i + 4, compact.length()));
        }
        return grouped.toString();
    }

    /**
     * The text with its first letter in upper case: "maanantai, 14.12.2026" gives "Maanantai, 14.12.2026".
     */
    public static String capitalize(CharSequence text) {
        String s = text.toString();
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /** An account number without spaces, in capitals; its mask characters stay "x". */
    public static String normalizeAccount(String account) {
        return account == null ? "" : account.replaceAll("\\s", "").toUpperCase().replace('X', 'x');
    }

    /** A payment's message as shown: trimmed, its first letter in capitals. */
    public static String formatMessage(String message) {
        return message == null ? "" : capitalize(message.trim());
    }
}
