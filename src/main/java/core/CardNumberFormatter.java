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
}
