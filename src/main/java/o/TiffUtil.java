/*
 * Reads the orientation value from TIFF data and maps it to a rotation. The header gives the byte
 * order and the offset of the first directory; the directory's 12-byte entries are then scanned
 * for the orientation tag, and its short value is returned. The stream must start at the TIFF
 * header, and length is the byte budget. That budget is tracked in remaining and checked before
 * each group of reads. Every failure path ends in a return value of 0, and IconCompatParcelizer
 * then turns an orientation into 0, 90, 180 or 270 degrees.
 */
package o;

import java.io.IOException;
import java.io.InputStream;

public class TiffUtil {
    private static final Class<?> TAG = TiffUtil.class;

    /**
     * Parsed header: the byte order, the first directory offset counted from the header start, and
     * the 4-byte magic.
     */
    static final class TiffHeader {
        boolean littleEndian;
        int firstIfdOffset;
        int magic;

        private TiffHeader() {
        }

        TiffHeader(byte b) {
            this();
        }
    }

    TiffUtil() {
    }

    public static int MediaBrowserCompat$CustomActionResultReceiver(InputStream inputStream, int length) throws IOException {
        TiffHeader tiffHeader = new TiffHeader((byte) 0);
        int remaining;
        // A length of 8 or less cannot hold the 8-byte header plus anything after it, so parsing
        // is skipped.
        if (length > 8) {
            // The magic is read big-endian (false), so that both byte-order markers compare
            // against fixed constants.
            tiffHeader.magic = addChannel.read(inputStream, 4, false);
            remaining = length - 4;
            // "II*\0" marks little-endian data, "MM\0*" big-endian data
            if (tiffHeader.magic != 1229531648 && tiffHeader.magic != 1296891946) {
                MultiFactorAuthenticationContinuation$2.RemoteActionCompatParcelizer(TAG, "Invalid TIFF header");
                remaining = 0;
            } else {
                tiffHeader.littleEndian = tiffHeader.magic == 1229531648;
                tiffHeader.firstIfdOffset = addChannel.read(inputStream, 4, tiffHeader.littleEndian);
                remaining -= 4;
                // The offset counts from the header start, so it must be at least 8, and its
                // distance past the header must fit in what is left. For example, length 100
                // leaves 92 bytes, so offsets 8 through 100 pass.
                if (tiffHeader.firstIfdOffset < 8 || tiffHeader.firstIfdOffset - 8 > remaining) {
                    MultiFactorAuthenticationContinuation$2.RemoteActionCompatParcelizer(TAG, "Invalid offset");
                    remaining = 0;
                }
            }
        } else {
            remaining = 0;
        }
        // Earlier failures set remaining to 0, so this check routes every invalid case to the
        // final return of 0.
        int toSkip = tiffHeader.firstIfdOffset - 8;
        if (remaining != 0 && toSkip <= remaining) {
            inputStream.skip(toSkip);
            remaining -= toSkip;
            boolean littleEndian = tiffHeader.littleEndian;
            findOrientationTag: {
                // A 2-byte entry count plus one 12-byte entry needs at least 14 bytes.
                if (remaining >= 14) {
                    int entryCount = addChannel.read(inputStream, 2, littleEndian);
                    remaining -= 2;
                    while (true) {
                        int entriesLeft = entryCount - 1;
                        // Stops when the entries are used up or a full 12-byte entry no longer
                        // fits. Non-matching entries skip their 10 bytes of type, count and value.
                        if (entryCount <= 0 || remaining < 12) {
                            break;
                        }
                        int tag = addChannel.read(inputStream, 2, littleEndian);
                        remaining -= 2;
                        // 274 is the EXIF orientation tag
                        if (tag == 274) {
                            // Leaving the labeled block here keeps remaining intact. Falling out
                            // of the loop instead zeroes it, so the check below returns 0.
                            break findOrientationTag;
                        }
                        inputStream.skip(10L);
                        remaining -= 10;
                        entryCount = entriesLeft;
                    }
                }
                remaining = 0;
            }
            boolean entryLittleEndian = tiffHeader.littleEndian;
            // What follows the tag is 10 bytes: type (2), count (4) and a 4-byte value field.
            if (remaining < 10) {
                return 0;
            }
            // the entry must be a single SHORT value
            if (addChannel.read(inputStream, 2, entryLittleEndian) != 3) {
                return 0;
            }
            if (addChannel.read(inputStream, 4, entryLittleEndian) != 1) {
                return 0;
            }
            // A single SHORT fills the first 2 bytes of the value field. The other 2 bytes are
            // read and discarded, which consumes the whole entry.
            int orientation = addChannel.read(inputStream, 2, entryLittleEndian);
            addChannel.read(inputStream, 2, entryLittleEndian);
            return orientation;
        }
        return 0;
    }

    /**
     * Maps orientation 3, 6 and 8 to 180, 90 and 270 degrees; every other value gives 0.
     */
    public static int IconCompatParcelizer(int i) {
        if (i == 3) {
            return 180;
        }
        if (i == 6) {
            return 90;
        }
        if (i != 8) {
            return 0;
        }
        return 270;
    }
}
