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
}
