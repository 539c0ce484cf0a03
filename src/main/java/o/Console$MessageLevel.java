/*
 * OutputStream that splits a stream of entries using a header reader. Uncompressed files are
 * written to disk under the output directory, while their headers go to the sink. Other entries'
 * headers and data are written into the sink at computed offsets. After a trailing entry, every
 * later byte is appended to the sink.
 */
package o;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class Console$MessageLevel
extends OutputStream {
    private long remaining;
    private final DOM$GetSearchResultsRequest reader;
    private FileOutputStream output;
    private long written;
    private ExtractedEntry current;
    private final File outputDir;
    private final DOM$PerformSearchRequest sink;

    @Override
    public final void write(int n) throws IOException {
        this.write(new byte[]{(byte)n});
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        while (length > 0) {
            // nothing pending for the current entry: parse the next entry header
            if (this.remaining == 0L && this.written == 0L) {
                // On -1 the call returns. Otherwise the consumed header bytes are skipped before
                // the entry's data is handled.
                int consumed = this.reader.feed(bytes, offset, length);
                if (consumed == -1) {
                    return;
                }
                offset += consumed;
                length -= consumed;
                this.current = this.reader.currentEntry();
                if (this.current.isTrailing) {
                    this.remaining = 0L;
                    this.sink.writeHeader(this.current.headerBytes, this.current.headerBytes.length);
                    // Setting written to the header length makes it non-zero, so the header branch
                    // is never entered again. Every later byte is then appended right after this
                    // header.
                    this.written = this.current.headerBytes.length;
                } else if (this.current.compressionMethod == 0) {
                    if (this.current.name == null || !this.current.name.endsWith("/")) {
                        // uncompressed file: extracted straight into the output directory
                        this.sink.write(this.current.headerBytes);
                        // resolveEntry rejects names that escape the output directory before any
                        // directory or file is created.
                        File file = this.resolveEntry(this.current.name);
                        file.getParentFile().mkdirs();
                        this.remaining = this.current.size;
                        this.output = new FileOutputStream(file);
                    } else {
                        this.sink.writeHeader(this.current.headerBytes, this.current.headerBytes.length);
                        this.remaining = this.current.size;
                    }
                } else {
                    this.sink.writeHeader(this.current.headerBytes, this.current.headerBytes.length);
                    this.remaining = this.current.size;
                }
            }
            // Directory entries skip the data step and go back to the top of the loop.
            if (this.current.name != null && this.current.name.endsWith("/")) {
                continue;
            }
            int count;
            if (this.current.isTrailing) {
                this.sink.writeAt(this.written, bytes, offset, length);
                this.written += (long)length;
                count = length;
            } else if (this.current.compressionMethod == 0) {
                // At most the entry's remaining size is copied, so bytes of the next header stay
                // in the buffer. When remaining reaches 0 the file is closed, and the next pass
                // parses a new header.
                count = (int)Math.min((long)length, this.remaining);
                this.output.write(bytes, offset, count);
                this.remaining -= (long)count;
                if (this.remaining == 0L) {
                    this.output.close();
                }
            } else {
                count = (int)Math.min((long)length, this.remaining);
                // The offset is relative to the entry. With a 30-byte header and size 100, data
                // starts at 30; after 40 bytes (remaining 60), the next chunk goes to 70.
                this.sink.writeAt(this.current.headerBytes.length + this.current.size - this.remaining, bytes, offset, count);
                this.remaining -= (long)count;
            }
            length -= count;
            offset += count;
        }
    }

    @Override
    public final void close() throws IOException {
        // Only the current entry's file stream is closed; the sink is left open.
        if (this.output != null) {
            this.output.close();
        }
    }

    private File resolveEntry(String name) throws IOException {
        File file = new File(this.outputDir, name);
        String base = this.outputDir.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/out2 from passing the prefix test
        // for /data/out.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Entry is outside the output directory: " + name);
        }
        return file;
    }

    Console$MessageLevel(File file, DOM$PerformSearchRequest performSearchRequest) {
        this.reader = new DOM$GetSearchResultsRequest();
        this.outputDir = file;
        this.sink = performSearchRequest;
    }
}
