package core;

/**
 * Card number display: normalize drops whitespace and lower-cases the mask letters ("XXXX 1234"
 * gives "xxxx1234"); null gives "".
 */
public final class CardNumberFormatter {

    private CardNumberFormatter() {
    }

    public static String normalize(String number) {
        if (number == null) {
            return "";
        }
        return number.replaceAll("\\s", "").toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * The number in groups of four joined by separator: ("****12341234", " ") gives
     * "**** 1234 1234".
     */
    public static String group(String number, String separator) {
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < number.length(); i += 4) {
            if (i > 0) {
                grouped.append(separator);
            }
            grouped.append(number, i, Math.min(i + 4, number.length()));
        }
        return grouped.toString();
    }
}
