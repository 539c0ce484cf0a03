package o;

public final class ColorHexFormatter {
    // "#" followed by the hex digits, left-padded with zeros to nine characters
    public static String format(int i) {
        StringBuilder stringBuilder = new StringBuilder("#");
        stringBuilder.append(Integer.toHexString(i));
        // Example: 255 gives "#ff", padded to "#000000ff"; negative values already reach nine
        // characters.
        while (stringBuilder.length() < 9) {
            stringBuilder.insert(1, "0");
        }
        return stringBuilder.toString();
    }
}
