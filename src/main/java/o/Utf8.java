/*
 * Static UTF-8 helpers. Validation, encoding and decoding go to one strategy object chosen when
 * the class loads, while encodedLength counts bytes directly. The state helpers pack the leading
 * bytes of an unfinished sequence into an int so a later scan can resume; -1 marks bytes that fail
 * the range checks.
 */
package o;

public final class Utf8 {
    /**
     * FallbackProcessor is chosen unless both RuntimeSupport checks pass and
     * RuntimeInfo.isRestricted is false, in which case PrimaryProcessor is used.
     */
    private static final SharedPreferencesDumperPlugin$Type strategy = ((!RuntimeSupport.write() || !RuntimeSupport.read()) || RuntimeInfo.isRestricted() ? new FallbackProcessor() : new PrimaryProcessor());

    public static boolean write(byte[] bytes) {
        return strategy.isValid(bytes, 0, bytes.length);
    }

    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        return strategy.isValid(bytes, index, limit);
    }

    /**
     * bytes[index-1] is the lead byte and limit-index is how many following bytes exist. For
     * example, one following byte goes to twoByteState, and any count other than 0, 1 or 2 throws
     * AssertionError.
     */
    static int incompleteStateFor(byte[] bytes, int index, int limit) {
        byte b = bytes[index - 1];
        int remaining = limit - index;
        if (remaining == 0) {
            return write(b);
        }
        if (remaining == 1) {
            return twoByteState(b, bytes[index]);
        }
        if (remaining == 2) {
            return threeByteState(b, bytes[index], bytes[index + 1]);
        }
        throw new AssertionError();
    }

    /**
     * Returns the UTF-8 byte count without encoding. It starts from the char count, adds one for
     * each char from 128 to 2047 and two for each char from 2048 up, and counts a surrogate pair
     * as 4 bytes. Example: "aé€" is 3 chars, plus 1 for é, plus 2 for €, giving 6.
     */
    public static int encodedLength(CharSequence sequence) {
        int length = sequence.length();
        int index = 0;
        // The ASCII prefix adds nothing beyond the starting count, so it is skipped.
        while (index < length && sequence.charAt(index) < 128) {
            index++;
        }
        int utf8Length = length;
        while (true) {
            if (index >= length) {
                break;
            }
            char c = sequence.charAt(index);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 when c exceeds 127 and 0 otherwise; for example c = 200
                // gives 1 and c = 65 gives 0.
                utf8Length += (127 - c) >>> 31;
                index++;
            } else {
                int fullLength = sequence.length();
                int extra = 0;
                while (index < fullLength) {
                    char next = sequence.charAt(index);
                    if (next < 2048) {
                        extra += (127 - next) >>> 31;
                    } else {
                        extra += 2;
                        // A surrogate whose code point is below 65536, such as a lone high
                        // surrogate at the end, is unpaired and throws UnpairedSurrogateException.
                        if ('\ud800' <= next && next <= 57343) {
                            if (Character.codePointAt(sequence, index) >= 65536) {
                                // Skips the low surrogate, so the pair adds only 2 extra bytes in
                                // total.
                                index++;
                            } else {
                                throw new UnpairedSurrogateException(index, fullLength);
                            }
                        }
                    }
                    index++;
                }
                utf8Length += extra;
            }
        }
        // An int overflow shows up as a length below the char count
        if (utf8Length >= length) {
            return utf8Length;
        }
        StringBuilder sb = new StringBuilder(54);
        sb.append("UTF-8 length does not fit in int: ");
        // Adding 2^32 undoes one wraparound so the message shows the true length.
        sb.append(((long) utf8Length) + 4294967296L);
        throw new IllegalArgumentException(sb.toString());
    }

    public static int encode(CharSequence sequence, byte[] bytes, int offset, int length) {
        return strategy.write(sequence, bytes, offset, length);
    }

    static String decode(byte[] bytes, int index, int size) throws com.google.android.gms.internal.vision.zzhc {
        return strategy.decode(bytes, index, size);
    }

    /**
     * Package-visible route to the private threeByteState.
     */
    static int access$2300(int byte1, int byte2, int byte3) {
        return threeByteState(byte1, byte2, byte3);
    }

    /**
     * Package-visible route to the private single-byte state helper.
     */
    static int access$2500(int byte1) {
        return write(byte1);
    }

    /**
     * Packs the lead byte into bits 0-7 and the second byte into bits 8-15 using XOR of
     * sign-extended values. It returns -1 if the lead is above -12 (0xF4) or the second byte is
     * above -65 (0xBF), which is outside the continuation range.
     */
    static int twoByteState(int byte1, int byte2) {
        if (byte1 > -12 || byte2 > -65) {
            return -1;
        }
        return byte1 ^ (byte2 << 8);
    }

    /**
     * Works like twoByteState with a third byte in bits 16-23; any byte that fails its range check
     * gives -1.
     */
    private static int threeByteState(int byte1, int byte2, int byte3) {
        if (byte1 > -12 || byte2 > -65 || byte3 > -65) {
            return -1;
        }
        return (byte2 << 8) ^ byte1 ^ (byte3 << 16);
    }

    /**
     * The state for a lone lead byte is the byte itself, or -1 when it is above -12.
     */
    private static int write(int byte1) {
        if (byte1 > -12) {
            return -1;
        }
        return byte1;
    }
}
