/*
 * Copies a stream in 4096-byte chunks, and fills a caller buffer from a stream. Both loop over
 * read because one read may return fewer bytes than asked.
 */
package o;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    public static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        if(outputStream == null) {
            // throw null raises NullPointerException, and a null inputStream instead fails at its
            // first read.
            throw null;
        } else {
            // The count is a long so copies beyond Integer.MAX_VALUE bytes do not overflow. For
            // example, a 10000-byte stream returns 10000 after several chunks.
            long total = 0L;
            byte buffer[] = new byte[4096];

            int len;
            while((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                total += (long) len;
            }

            return total;
        }
    }

    public static int readFully(InputStream input, byte[] buffer, int length) throws IOException {
        if(input == null) {
            throw null;
        }else if(buffer == null) {
            throw null;
        } else if (length < 0){
            throw new IndexOutOfBoundsException("len is negative");
        } else {
            int total = 0;
            // Stops at length bytes or at end of stream, so a result below length means the stream
            // ended early: length 100 on a 60-byte stream returns 60. Length 0 returns 0 without
            // reading. A buffer shorter than length makes read throw IndexOutOfBoundsException.
            while(total < length) {
                int count = input.read(buffer, total + 0, length - total);
                if (count == -1) {
                    break;
                }
                total += count;
            }
            return total;
        }
    }

}
