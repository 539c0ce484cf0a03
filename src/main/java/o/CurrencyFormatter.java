/*
 * Formats double amounts as text with a comma as the decimal separator and a space for grouping,
 * using three shared DecimalFormat instances built once in the static block. The public methods
 * choose a formatter and then add a trailing euro sign, floor to whole units, strip whitespace, or
 * prefix a plus sign.
 */
package o;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class CurrencyFormatter {

    private static final DecimalFormat moneyFormat;
    private static final DecimalFormat wholeFormat;
    private static final DecimalFormat signedFormat;

    static {
        // Only the separators are overridden here; other symbols, such as the minus sign, still
        // come from the default locale.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator(' ');
        symbols.setCurrencySymbol("€");

        moneyFormat = (DecimalFormat) DecimalFormat.getInstance();
        moneyFormat.setDecimalFormatSymbols(symbols);
        // HALF_UP with exactly two decimals turns 0.125 into "0,13" and 1234.5 into "1 234,50".
        moneyFormat.setRoundingMode(RoundingMode.HALF_UP);
        moneyFormat.setMinimumFractionDigits(2);
        moneyFormat.setMaximumFractionDigits(2);

        wholeFormat = (DecimalFormat) DecimalFormat.getInstance();
        wholeFormat.setDecimalFormatSymbols(symbols);
        // FLOOR rounds toward negative infinity, so 9.99 gives "9" and -0.5 gives "-1".
        wholeFormat.setRoundingMode(RoundingMode.FLOOR);
        wholeFormat.setMinimumFractionDigits(0);
        wholeFormat.setMaximumFractionDigits(0);

        signedFormat = (DecimalFormat) DecimalFormat.getInstance();
        signedFormat.setDecimalFormatSymbols(symbols);
        signedFormat.setRoundingMode(RoundingMode.HALF_UP);
        signedFormat.setMinimumFractionDigits(2);
        signedFormat.setMaximumFractionDigits(2);
        // With grouping off, 1234.5 gives "1234,50" rather than "1 234,50".
        signedFormat.setGroupingUsed(false);
    }

    public static String format(double value) {
        // NaN is printed as zero, "0,00".
        final double safeValue = Double.isNaN(value) ? 0 : value;
        return moneyFormat.format(safeValue);
    }

    public static String formatWithSymbol(double value) {
        final double safeValue = Double.isNaN(value) ? 0 : value;
        return String.format("%s €", moneyFormat.format(safeValue));
    }

    public static String formatWhole(double value) {
        return String.format("%s €", wholeFormat.format(value));
    }

    public static String formatCompact(double value) {
        final String numPart = String.format("%s €", signedFormat.format(value));
        // Removing every whitespace character turns "1234,50 €" into "1234,50€".
        return numPart != null && numPart.length() != 0 ? numPart.replaceAll("\\s", "") : "";
    }

    public static String formatSigned(double value) {
        final double safeValue = Double.isNaN(value) ? 0 : value;
        // Only strictly positive values get a plus, so 3 gives "+3,00 €". Zero and NaN give "0,00
        // €", and negatives keep the formatter's own minus.
        final String sval = safeValue > 0.0 ? String.format("+%s", moneyFormat.format(safeValue)) : moneyFormat.format(safeValue);
        return String.format("%s €", sval);
    }
}
