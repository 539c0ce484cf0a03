/*
 * Byte string view over a slice of a shared array that starts at offset and runs for length bytes.
 * Every read is shifted by offset.
 */
package o;

final class SubByteArray extends ByteArrayString {
    private final int offset;
    private final int length;

    SubByteArray(byte[] bArr, int i, int i2) {
        super(bArr);
        // The slice is range-checked against the array length before any field is set.
        checkRange(i, i + i2, bArr.length);
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final byte byteAt(int i) {
        checkIndex(i, size());
        return this.bytes[this.offset + i];
    }

    @Override
    final byte internalByteAt(int i) {
        // Unlike byteAt, this does no bounds check, so callers must pass an index below size().
        return this.bytes[this.offset + i];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    protected final int getOffsetIntoBytes() {
        return this.offset;
    }
}
