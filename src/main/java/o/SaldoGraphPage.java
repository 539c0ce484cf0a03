/*
 * Calls NumberParser.parse, with flag bit 4 replacing i2 by 1 and flag bit 8 replacing i3 by
 * Integer.MAX_VALUE.
 */
package o;

public final class SaldoGraphPage {
    public static int parse(String str, int i, int i2, int i3, int i4) {
        return (int) NumberParser.parse(str, i, (i4 & 4) != 0 ? 1 : i2, (i4 & 8) != 0 ? Integer.MAX_VALUE : i3);
    }
}
