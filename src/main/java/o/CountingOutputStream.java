/*
 * Output stream wrapper that forwards every write to the wrapped stream and counts the bytes
 * passed on. The public counter can be read at any time.
 */
package o;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends FilterOutputStream {
    public long bytesWritten = 0;

    public CountingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
        bytesWritten += length;
    }

    @Override
    public final void write(int oneByte) throws IOException {
        out.write(oneByte);
        bytesWritten++;
    }

    @Override
    public final void close() throws IOException {
        // Closes the wrapped stream directly, without the flush done by FilterOutputStream.close.
        out.close();
    }
}
