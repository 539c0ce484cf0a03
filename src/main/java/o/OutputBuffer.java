/*
 * Wraps a fixed-size byte array in a clearcut zzbn writer. Callers write through getOutput, then
 * build returns the array as a ByteSequence.
 */
package o;

import com.google.android.gms.internal.clearcut.zzbn;

final class OutputBuffer {
    private final zzbn output;
    private final byte[] buffer;

    /**
     * bufferSize must equal the exact number of bytes to be written, or build throws.
     */
    OutputBuffer(final int bufferSize) {
        this.buffer = new byte[bufferSize];
        this.output = zzbn.RemoteActionCompatParcelizer(this.buffer);
    }

    public final zzbn getOutput() {
        return this.output;
    }

    public final ByteSequence build() {
        // The whole buffer must have been filled.
        if (this.output.write() == 0) {
            return new ArrayByteSequence(this.buffer);
        }
        throw new IllegalStateException("Did not write as much data as expected.");
    }
}
