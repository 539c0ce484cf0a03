/*
 * Connects a writer thread and a reader thread through one in-memory buffer that holds at most
 * 8192 bytes. PipeSink copies bytes in and blocks while the buffer is full. PipeSource takes bytes
 * out and blocks while it is empty. Both sides share the buffer, its monitor and the two closed
 * flags, and each change wakes the other side with notifyAll. When foldedSink is set, sink
 * operations go straight to that sink outside the lock instead of the buffer. The buffered byte
 * count is read from buffer.IconCompatParcelizer.
 */
package o;

import java.io.IOException;

public final class Pipe {
    final long maxBufferSize;
    final onImageClicked buffer = new onImageClicked();
    public final setMBillSplitContinue sink = new PipeSink();
    public final setMContinueButton source = new PipeSource();
    /**
     * sinkClosed, foldedSink and sourceClosed are read and written only inside synchronized
     * (buffer), which keeps both sides consistent.
     */
    boolean sinkClosed;
    private setMBillSplitContinue foldedSink;
    boolean sourceClosed;

    public Pipe() {
        this.maxBufferSize = 8192;
    }

    final class PipeSink implements setMBillSplitContinue {
        final Pipe pipe = Pipe.this;
        final ModifyFavoritesProfilePage_ViewBinding sinkTimeout = new ModifyFavoritesProfilePage_ViewBinding();

        @Override
        public final void write(onImageClicked source, long byteCount) throws IOException {
            setMBillSplitContinue sinkToDelegate = null;

            synchronized (this.pipe.buffer) {
                if (this.pipe.sinkClosed) throw new IllegalStateException("closed");

                // Worked case: with 8000 bytes buffered and a 500-byte write, 192 bytes fit,
                // byteCount drops to 308, and the next pass finds no space and waits for the
                // reader.
                while (byteCount > 0) {
                    if (this.pipe.foldedSink != null) {
                        sinkToDelegate = this.pipe.foldedSink;
                        break;
                    }

                    // Once the reader is gone no one will drain the buffer, so writing fails here
                    // instead of blocking forever.
                    if (this.pipe.sourceClosed) throw new IOException("source is closed");

                    long bufferSpaceAvailable = this.pipe.maxBufferSize - this.pipe.buffer.IconCompatParcelizer;
                    if (bufferSpaceAvailable == 0L) {
                        // After the wait the loop re-checks foldedSink, the closed source and the
                        // free space before writing.
                        this.sinkTimeout.waitUntilNotified(this.pipe.buffer);
                        continue;
                    }

                    long bytesToWrite = Math.min(bufferSpaceAvailable, byteCount);
                    this.pipe.buffer.write(source, bytesToWrite);
                    byteCount -= bytesToWrite;
                    // This wakes a reader that is blocked on an empty buffer.
                    this.pipe.buffer.notifyAll();
                }
            }

            // The delegated call runs outside the lock, so a slow downstream sink does not block
            // the reader; the finally call runs even when the delegate throws.
            if (sinkToDelegate != null) {
                this.sinkTimeout.write(sinkToDelegate.timeout());
                try {
                    sinkToDelegate.write(source, byteCount);
                } finally {
                    this.sinkTimeout.MediaBrowserCompat$CustomActionResultReceiver();
                }
            }
        }

        @Override
        public final void flush() throws IOException {
            setMBillSplitContinue sinkToDelegate = null;

            synchronized (this.pipe.buffer) {
                if (this.pipe.sinkClosed) throw new IllegalStateException("closed");

                // With no delegate, flush does nothing unless unread bytes can no longer reach a
                // reader.
                if (this.pipe.foldedSink != null) {
                    sinkToDelegate = this.pipe.foldedSink;
                } else if (this.pipe.sourceClosed && this.pipe.buffer.IconCompatParcelizer > 0L) {
                    throw new IOException("source is closed");
                }
            }

            if (sinkToDelegate != null) {
                sinkTimeout.write(sinkToDelegate.timeout());
                try {
                    sinkToDelegate.flush();
                } finally {
                    sinkTimeout.MediaBrowserCompat$CustomActionResultReceiver();
                }
            }
        }

        @Override
        public final void close() throws IOException {
            setMBillSplitContinue sinkToDelegate = null;

            synchronized (this.pipe.buffer) {
                // A repeated close returns quietly, but a closed sink still makes write and flush
                // throw IllegalStateException.
                if (this.pipe.sinkClosed) return;

                if (this.pipe.foldedSink != null) {
                    sinkToDelegate = this.pipe.foldedSink;
                } else {
                    // If this throws, sinkClosed stays false, so the pipe is not marked closed.
                    if (this.pipe.sourceClosed && this.pipe.buffer.IconCompatParcelizer > 0L) {
                        throw new IOException("source is closed");
                    }
                    this.pipe.sinkClosed = true;
                    // This wakes a blocked reader so it can return -1 once the buffer is empty.
                    this.pipe.buffer.notifyAll();
                }
            }

            if (sinkToDelegate != null) {
                sinkTimeout.write(sinkToDelegate.timeout());
                try {
                    sinkToDelegate.close();
                } finally {
                    sinkTimeout.MediaBrowserCompat$CustomActionResultReceiver();
                }
            }
        }

        @Override
        public final setMContactsFrame timeout() {
            return sinkTimeout;
        }
    }

    final class PipeSource implements setMContinueButton {
        final Pipe pipe = Pipe.this;
        final setMContactsFrame sourceTimeout = new setMContactsFrame();

        @Override
        public final long read(onImageClicked sink, long byteCount) throws IOException {
            synchronized (pipe.buffer) {
                if (this.pipe.sourceClosed) throw new IllegalStateException("closed");

                // Returns -1 only when the buffer is empty and the sink is closed, so bytes
                // written before the sink closed are still delivered.
                while (this.pipe.buffer.IconCompatParcelizer == 0L) {
                    if (this.pipe.sinkClosed) return -1L;

                    this.sourceTimeout.waitUntilNotified(this.pipe.buffer);
                }

                long result = this.pipe.buffer.read(sink, byteCount);
                // This wakes a writer that is waiting for space.
                this.pipe.buffer.notifyAll();
                return result;
            }
        }

        @Override
        public final void close() throws IOException {
            synchronized (this.pipe.buffer) {
                // Buffered bytes are kept; the notify makes a blocked writer wake and throw
                // "source is closed".
                this.pipe.sourceClosed = true;
                this.pipe.buffer.notifyAll();
            }
        }

        @Override
        public final setMContactsFrame timeout() {
            return sourceTimeout;
        }
    }
}
