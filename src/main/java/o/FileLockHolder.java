/*
 * Takes an exclusive lock on a file and keeps it until close. Opening the FileOutputStream
 * truncates the file, and FileChannel.lock() blocks until the lock is granted.
 */
package o;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public final class FileLockHolder implements Closeable {
    private final FileOutputStream stream;
    private final FileLock lock;

    FileLockHolder(File file) throws IOException {
        this.stream = new FileOutputStream(file);
        FileLock fileLock;
        try {
            fileLock = this.stream.getChannel().lock();
        } catch (Throwable error) {
            this.stream.close();
            throw error;
        }
        // With a null lock the stream is already closed and lock stays null, so close only closes
        // the stream again.
        if (fileLock == null) {
            this.stream.close();
        }
        this.lock = fileLock;
    }

    @Override
    public final void close() throws IOException {
        try {
            if (this.lock != null) {
                this.lock.release();
            }
        } finally {
            this.stream.close();
        }
    }
}
