/*
 * Exposes a window of another SeekableSource as a source of its own, with offsets counted from the
 * window start. The constructor clamps the window to the delegate's size once. openStream clamps
 * each read to the window before passing absolute positions to the delegate. close does nothing,
 * leaving the delegate open.
 */
package o;

import java.io.IOException;
import java.io.InputStream;

public final class SubrangeRequest extends SeekableSource {
    private final long end;
    private final SeekableSource delegate;
    private final long start;

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final long size() {
        return this.end - this.start;
    }

    @Override
    protected final InputStream openStream(long from, long length) throws IOException {
        long to;
        // The relative offset becomes absolute and is then pulled into the range from start to
        // end.
        from = this.start + from;
        if (from < this.start) {
            from = this.start;
        } else if (from > this.end) {
            from = this.end;
        }
        // The read end is capped at the window end. For example, with start 90 and end 100,
        // openStream(5, 20) asks the delegate for 5 bytes from 95.
        if (from + length < 0) {
            to = 0;
        } else if ((from + length) > this.end) {
            to = this.end;
        } else {
            to = from + length;
        }
        return this.delegate.openStream(from, to - from);
    }

    public SubrangeRequest(SeekableSource source, long offset, long length) {
        this.delegate = source;
        // Both ends of the range are clamped to the bounds of the underlying source
        if (offset < 0) {
            offset = 0;
        } else if (offset > source.size()) {
            offset = this.delegate.size();
        }
        this.start = offset;
        offset = this.start + length;
        // For example, a delegate of size 100 with offset 90 and length 20 gives start 90, end 100
        // and size 10; a negative sum gives end 0.
        this.end = offset >= 0 ? offset > this.delegate.size() ? this.delegate.size() : offset : 0;
    }
}
