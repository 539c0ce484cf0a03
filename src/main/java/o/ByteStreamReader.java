/*
 * Builds an int from the next parts bytes of a stream, in little- or big-endian order, and throws
 * IOException if the stream ends first.
 */
package o;

import java.io.IOException;
import java.io.InputStream;

final class ByteStreamReader {
    public static int read(InputStream inputStream, int parts, boolean littleEndian) throws IOException {
        int result = 0;
        for (int i = 0; i < parts; i++) {
            int value = inputStream.read();
            if (value != -1) {
                // Bytes 0x01 then 0x02 give 0x0201 little-endian and 0x0102 big-endian; beyond
                // four parts, high bytes shift out of the int.
                result = littleEndian ? ((value & 255) << (i * 8)) | result : (result << 8) | (value & 255);
            } else {
                throw new IOException("no more bytes");
            }
        }
        return result;
    }
}
