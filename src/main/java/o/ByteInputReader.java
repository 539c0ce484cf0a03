package o;

import com.google.android.gms.internal.firebase_ml.zzxk;

public abstract class ByteInputReader {
    /**
     * Defaults are a recursion limit of 100 and no size limit until setSizeLimit narrows it.
     */
    private int recursionLimit = 100;
    private int sizeLimit = Integer.MAX_VALUE;
    private boolean reachedLimit = false;

    // Reads from the start of the buffer; the offset and the flag are not used.
    static ByteInputReader newInstance(byte[] buffer, int offset, int length, boolean immutable) {
        ByteInputReader reader = new ByteArrayInputReader(buffer, 0, length, false);
        try {
            reader.setSizeLimit(length);
            return reader;
        } catch (zzxk e) {
            throw new IllegalArgumentException(e);
        }
    }

    ByteInputReader() {
    }

    public abstract int getBytesUntilLimit();

    public abstract int setSizeLimit(int limit) throws zzxk;
}
