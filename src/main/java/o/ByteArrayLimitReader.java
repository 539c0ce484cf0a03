/*
 * Reads from a slice of a byte array while enforcing a nested read limit. pushLimit turns a limit
 * relative to the current position into an offset from the slice start, then pulls bufferEnd back
 * so reads stop there. bufferSizeAdjustment keeps the number of bytes trimmed off, so each new
 * limit is measured against the full slice.
 */
package o;

final class ByteArrayLimitReader extends CodedInputReader {
    private final byte[] buffer;
    private final boolean strict;
    private int bufferPos;
    private int bufferStart;
    private int bufferEnd;
    private int currentLimit = Integer.MAX_VALUE;
    private int bufferSizeAdjustment;

    ByteArrayLimitReader(byte[] bytes, int off, int len, boolean bufferIsImmutable) {
        this.buffer = bytes;
        this.bufferEnd = off + len;
        this.bufferStart = off;
        this.bufferPos = off;
        this.strict = bufferIsImmutable;
    }

    /** Sets a read limit relative to the current position and returns the previous limit. */
    @Override
    public final int pushLimit(int limit)
            throws com.google.android.gms.internal.firebase_ml.zzxk {
        if (limit < 0) {
            throw com.google.android.gms.internal.firebase_ml.zzxk.IconCompatParcelizer();
        } else {
            // Relative becomes absolute: with 5 bytes read, a limit of 10 becomes 15.
            limit += getTotalBytesRead();
            int oldLimit = currentLimit;
            // A new limit may narrow the current one but never widen it.
            if (limit > oldLimit) {
                throw com.google.android.gms.internal.firebase_ml.zzxk.read();
            } else {
                currentLimit = limit;
                // Restores the bytes trimmed by the previous limit before measuring again.
                bufferEnd += bufferSizeAdjustment;
                int bufferSize = bufferEnd - bufferStart;
                if (bufferSize > limit) {
                    // Example: a 100-byte slice with limit 15 gives an adjustment of 85 and
                    // bufferEnd at bufferStart + 15.
                    bufferSizeAdjustment = (bufferSize - limit);
                    bufferEnd -= bufferSizeAdjustment;
                } else {
                    bufferSizeAdjustment = 0;
                }
                return oldLimit;
            }
        }
    }

    @Override
    public final int getTotalBytesRead() {
        return bufferPos - bufferStart;
    }
}
