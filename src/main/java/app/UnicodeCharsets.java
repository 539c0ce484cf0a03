/*
 * Holds Charset constants for UTF-8 and three forms of UTF-16, each looked up once when the class
 * initializes.
 */
package app;

import java.nio.charset.Charset;

public final class UnicodeCharsets
{
    public static final Charset UTF_16;
    public static final Charset UTF_16BE;
    public static final Charset UTF_16LE;
    public static final Charset UTF_8;
    
    static {
        UTF_8 = Charset.forName("UTF-8");
        UTF_16BE = Charset.forName("UTF-16BE");
        UTF_16LE = Charset.forName("UTF-16LE");
        // When decoding, plain UTF-16 reads a byte-order mark to choose the byte order, unlike the
        // BE and LE forms, whose order is fixed.
        UTF_16 = Charset.forName("UTF-16");
    }
}
