/*
 * A ByteString backed directly by a byte array. Every copy, decode, UTF-8 check, comparison and
 * hash starts from getOffset(), so a subclass that overrides it can expose a window of the array.
 * substring returns a SubByteString over the same array rather than a copy. equals and equalsRange
 * compare bytes directly when the other side is also a LiteralByteString, and otherwise hand the
 * comparison to the other string.
 */
package o;

import java.io.IOException;
import java.nio.charset.Charset;

class LiteralByteString extends FlatByteString {
    /**
     * The array is kept as passed in, not copied, so later writes to it show through this string.
     */
    protected final byte[] bytes;

    LiteralByteString(byte[] bytes) {
        if (bytes != null) {
            this.bytes = bytes;
            return;
        }
        // A null array ends construction with a NullPointerException, because throwing null throws
        // that exception.
        throw null;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final ByteString substring(int beginIndex, int endIndex) {
        // The returned length decides the result: a zero-length slice yields the shared EMPTY
        // instance instead of a new view.
        int length = checkOffsetLength(beginIndex, endIndex, size());
        if (length == 0) {
            return ByteString.EMPTY;
        }
        // The view shares this array and starts at beginIndex shifted by this string's own offset.
        return new SubByteString(this.bytes, getOffset() + beginIndex, length);
    }

    @Override
    final void writeTo(ByteSink output) throws IOException {
        output.writeBytes(this.bytes, getOffset(), size());
    }

    @Override
    protected final String toStringInternal(Charset charset) {
        return new String(this.bytes, getOffset(), size(), charset);
    }

    @Override
    public final boolean isValidUtf8() {
        int offset = getOffset();
        return Utf8.isValidUtf8(this.bytes, offset, offset + size());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString)) {
            return false;
        }
        if (size() != ((ByteString) obj).size()) {
            return false;
        }
        // Two empty strings are equal without touching either array.
        if (size() == 0) {
            return true;
        }
        // Other ByteString kinds run their own comparison against this one.
        if (!(obj instanceof LiteralByteString)) {
            return obj.equals(this);
        }
        LiteralByteString literalByteString = (LiteralByteString) obj;
        // A zero cache value is skipped, so the hashes can only rule out equality when both are
        // nonzero and differ; equal hashes still fall through to the byte-by-byte check.
        int hash = partialHashCodeCache();
        int otherHash = literalByteString.partialHashCodeCache();
        if (hash != 0 && otherHash != 0 && hash != otherHash) {
            return false;
        }
        return equalsRange(literalByteString, 0, size());
    }

    @Override
    final boolean equalsRange(ByteString byteString, int offset, int length) {
        // offset indexes into the other string, and length counts bytes from the start of this
        // one; for example, offset 2 and length 3 require the other to hold at least 5 bytes, or
        // the second check throws.
        if (length > byteString.size()) {
            int size = size();
            StringBuilder sb = new StringBuilder(40);
            sb.append("Length too large: ");
            sb.append(length);
            sb.append(size);
            throw new IllegalArgumentException(sb.toString());
        } else if (offset + length > byteString.size()) {
            int otherSize = byteString.size();
            StringBuilder sb = new StringBuilder(59);
            sb.append("Ran off end of other: ");
            sb.append(offset);
            sb.append(", ");
            sb.append(length);
            sb.append(", ");
            sb.append(otherSize);
            throw new IllegalArgumentException(sb.toString());
        } else if (!(byteString instanceof LiteralByteString)) {
            // A non-literal other side is compared by slicing both strings to the same length and
            // calling equals.
            return byteString.substring(offset, offset + length).equals(substring(0, length));
        } else {
            LiteralByteString literalByteString = (LiteralByteString) byteString;
            byte[] thisBytes = this.bytes;
            byte[] otherBytes = literalByteString.bytes;
            // The walk covers length bytes from this string's start, while the other index begins
            // offset bytes into the other's window.
            int thisLimit = getOffset() + length;
            int thisIndex = getOffset();
            int otherIndex = literalByteString.getOffset() + offset;
            while (thisIndex < thisLimit) {
                if (thisBytes[thisIndex] != otherBytes[otherIndex]) {
                    return false;
                }
                thisIndex++;
                otherIndex++;
            }
            return true;
        }
    }

    @Override
    protected final int partialHash(int h, int offset, int length) {
        // Hashing continues from h over length bytes, beginning offset bytes into this string's
        // window.
        return Hashing.partialHash(h, this.bytes, getOffset() + offset, length);
    }

    /**
     * Zero means the string begins at the array's first byte; a subclass returning k shifts
     * substring, writeTo, decoding, UTF-8 checks, comparisons and hashing by k.
     */
    protected int getOffset() {
        return 0;
    }
}
